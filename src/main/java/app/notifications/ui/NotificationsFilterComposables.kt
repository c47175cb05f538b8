/*
 * Holds a composable lambda, run in a RowScope, that renders the localized apply label in the
 * theme's button text style and primary content color.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenvozo.notifications.impl.R
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText

internal object NotificationsFilterComposables {
    /**
     * Being a RowScope extension gives the text align(Alignment.CenterVertically), which only
     * exists inside a row. fillMaxWidth combined with TextAlign.Center centers the label
     * horizontally, and the theme's button padding sets the vertical spacing around it.
     */
    val composable: @Composable RowScope.() -> Unit = {
        RapText(
            text = stringResource(R.string.apply),
            Modifier
                .fillMaxWidth()
                .padding(vertical = ZenvoZoTheme.dimensions.buttonPadding)
                .align(Alignment.CenterVertically),
            color = ZenvoZoTheme.colors.contentPrimary,
            style = ZenvoZoTheme.typography.button,
            textAlign = TextAlign.Center
        )
    }
}
