/*
 * Shared composable row content defined once as object properties and reused wherever a RowScope
 * slot is expected. One lambda only adds a theme-spaced gap to a toolbar row. The other draws a
 * copy icon followed by a copy label, both in the theme's primary color so they read as a single
 * control.
 */
package screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.R
import ui.text.AppText as RapText

object SupportInfoSingletons {
    /**
     * Adds one gap of the theme spacing width and draws nothing else.
     */
    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.spacing))
    }

    /**
     * The RowScope receiver lets callers pass this straight into any row-typed content slot; the
     * inner Row adds small vertical padding around the icon and label.
     */
    val buttonContent: (@Composable RowScope.() -> Unit) = {
        Row(
            modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.small)
        ) {
            // CenterVertically works here because the icon is inside the Row's scope; padding
            // comes after size, so it eats into the icon's box and shrinks the drawn image instead
            // of adding space outside it.
            Icon(
                painter = painterResource(R.drawable.ic_copy),
                contentDescription = stringResource(R.string.copy_to_clipboard),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(ZenvoZoTheme.dimensions.iconSize)
                    .padding(start = ZenvoZoTheme.dimensions.medium),
                tint = ZenvoZoTheme.colors.primary
            )
            // A small start gap separates the label from the icon, and the label uses the same
            // primary color as the icon's tint.
            RapText(
                text = stringResource(R.string.copy),
                modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.small),
                color = ZenvoZoTheme.colors.primary,
                style = ZenvoZoTheme.typography.body
            )
        }
    }
}
