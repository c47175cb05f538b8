/*
 * Supplies toolbar row content made of one horizontal spacer, whose width comes from the theme's
 * spacing dimension.
 */
package download

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

object DownloadToolbarComposables {

    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(AppTheme.dimensions.spacing))
    }
}
