/*
 * Provides a toolbar slot lambda that inserts a fixed 1 dp horizontal spacer, not a theme
 * dimension.
 */
package app.compare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CompareScreenComposables {

    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(1.dp))
    }

}
