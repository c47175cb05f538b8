/*
 * Holds a shared composable lambda that draws the 32 edit pen drawable with no color filter and an
 * empty content description.
 */
package app.savedsearches.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenvozo.diamonds.impl.R

internal object SavedSearchesComposables {
    val composable: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_edit_pen_32),
            contentDescription = "",
        )
    }
}
