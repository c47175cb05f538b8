/*
 * Holds three fixed composable lambdas for a row scope. Because they are fields of an object,
 * every caller shares the same lambda instances. Each lambda reads dimensions, typography and
 * colors from AppTheme when it runs, so it follows the current theme.
 */
package app.buynow.addtocart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenvozo.buynow.impl.R
import app.ui.typography.AppTheme
import ui.text.AppText

internal object AddToCartComposableSingletons {
    /**
     * Draws nothing. It only adds a vertical gap as tall as the theme's toolbar spacing.
     */
    val standardToolbarLambda: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.height(AppTheme.dimensions.toolbarSpacing))
    }

    /**
     * Shows the checkout label in the theme's button style. Only the color is overridden, to
     * onPrimary; padding comes from the theme's button padding.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        AppText(
            text = stringResource(id = R.string.checkout),
            modifier = Modifier.padding(vertical = AppTheme.dimensions.buttonPadding),
            style = AppTheme.typography.button.copy(color = AppTheme.colors.onPrimary)
        )
    }

    /**
     * Uses the same padding and style as buttonLambda, but shows the continue-shopping text in the
     * primary color.
     */
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        AppText(
            text = stringResource(id = R.string.continue_shopping),
            modifier = Modifier.padding(vertical = AppTheme.dimensions.buttonPadding),
            style = AppTheme.typography.button.copy(color = AppTheme.colors.primary)
        )
    }
}
