/*
 * Holds one shared composable lambda that draws the delete drawable, sized and tinted from the
 * current AppTheme dimensions and colors.
 */
package diamond.compare.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenvozo.price.impl.R

import d2.e_2

import app.ui.typography.AppTheme

import j0.g1_2

object DiamondItemSingletons {
    /**
     * Created once with the object; the theme values are read each time the lambda runs.
     */
    val deleteIconLambda: @Composable () -> Unit = {
        g1_2.a(
            painter = e_2.d(R.drawable.ic_delete),
            contentDescription = "Delete icon",
            modifier = g_2.m(Modifier, AppTheme.getDimensions().iconSize()),
            tint = AppTheme.getColors().iconColor()
        )
    }
}
