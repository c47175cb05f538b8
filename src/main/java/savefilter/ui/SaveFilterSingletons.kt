package savefilter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

/**
 * Shared composable content for the save-filter screen, built once and reused.
 */
object SaveFilterSingletons {

    // Toolbar actions: a spacer sized by the theme's toolbar spacing.
    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(
                Modifier.width(AppTheme.dimensions.toolbarSpacing)
        )
    }
}
