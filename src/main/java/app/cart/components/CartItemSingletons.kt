/*
 * Holds one composable lambda that draws a 24 dp delete icon tinted with the theme's icon color.
 */
package app.cart.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme
import com.zenvozo.buynow.impl.R

internal object CartItemSingletons {

    /**
     * Stored as a val in an object, so every caller gets the same lambda instance rather than a
     * new one per composition.
     */
    val cartItemIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = "Delete icon",
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.icon
        )
    }

}
