/*
 * Holds shared toolbar content for a RowScope that adds only a horizontal spacer as wide as the
 * theme's toolbarSpacing.
 */
package app.tutorials.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

object AppTutorialsSingletons {

    val toolbarContent : @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(AppTheme.dimensions.toolbarSpacing))
    }
    
}
