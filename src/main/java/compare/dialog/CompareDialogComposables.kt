/*
 * Holds the content for a comparison dialog's two buttons as composable RowScope lambdas. Each
 * draws a full-width, centered label from a string resource. Both are padded vertically by the
 * theme's button padding and use the theme's button typography.
 */
package compare.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.base.presentation.R

internal object CompareDialogComposables {
    val applyButtonLambda: @Composable (RowScope.() -> Unit) = {
        RapText(
            text = stringResource(id = R.string.apply),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ZenvoZoTheme.dimensions.buttonPadding),
            color = ZenvoZoTheme.colors.primaryButtonText,
            textStyle = ZenvoZoTheme.typography.button,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Unlike the apply label, no color is passed here, so the text takes RapText's default color,
     * and it is underlined.
     */
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        RapText(
            text = stringResource(id = R.string.cancel),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ZenvoZoTheme.dimensions.buttonPadding),
            textStyle = ZenvoZoTheme.typography.button,
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline,
        )
    }
}
