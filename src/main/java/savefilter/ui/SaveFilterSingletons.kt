package savefilter.ui

import androidx.compose.foundation.layout.q
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme
import x.a
import x.u0_2

/**
 * Shared composable content for the save-filter screen, built once and reused.
 */
object SaveFilterSingletons {

    // Toolbar actions: a spacer sized by the theme's toolbar spacing.
    val toolbarContent: @Composable u0_2.() -> Unit = {
        a(
                Modifier.q(AppTheme.dimensions.toolbarSpacing())
        )
    }
}
