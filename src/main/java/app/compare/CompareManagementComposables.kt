/*
 * Supplies reusable composable slot lambdas for the comparison-management screen: spacers for
 * toolbar rows and lazy list items, and a button body that pairs an icon with a label. All sizes,
 * colors and text styles come from the theme's dimens, colors and typography, so visual changes
 * belong there rather than here.
 */
package app.compare

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.diamonds.impl.R
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme

internal object CompareManagementComposables {

    /**
     * Declared as a RowScope lambda value rather than a function, so it can be passed directly as
     * a toolbar's row content.
     */
    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimens.toolbarSpacing))
    }

    /**
     * The LazyItemScope receiver means it is only usable inside a lazy list item.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.itemSpacing))
    }

    /**
     * Centering vertically keeps the icon and the text aligned even when their heights differ.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon's content description and the visible label use the same string resource.
            Icon(
                painter = painterResource(R.drawable.ic_compare_blue),
                contentDescription = stringResource(R.string.compare_parameters),
                modifier = Modifier.size(ZenvoZoTheme.dimens.iconSize),
                tint = ZenvoZoTheme.colors.accent
            )
            // The button style is copied with the accent color so the label matches the icon tint.
            RapText(
                text = stringResource(R.string.compare_parameters),
                modifier = Modifier.padding(start = ZenvoZoTheme.dimens.iconTextSpacing),
                style = ZenvoZoTheme.typography.button.copy(color = ZenvoZoTheme.colors.accent)
            )
        }
    }
}
