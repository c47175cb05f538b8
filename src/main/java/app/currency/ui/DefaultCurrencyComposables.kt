/*
 * Supplies the default-currency toolbar's action slot, which adds no actions and places only a
 * themed fixed-width spacer inside the toolbar row.
 */
package app.currency.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

internal object DefaultCurrencyComposables {

    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppTheme.dimensions.toolbarEndSpacing))
    }


}
