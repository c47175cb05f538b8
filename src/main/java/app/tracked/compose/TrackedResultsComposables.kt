/*
 * Holds one shared toolbar lambda that, inside a ToolbarScope, emits a single Spacer whose
 * modifier g_2.q builds from Modifier and the theme's spacing.
 */
package app.tracked.compose

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import layout.Spacer
import layout.ToolbarScope
import theme.AppTheme

object TrackedResultsComposables {
    val toolbarContent: @Composable ToolbarScope.() -> Unit =
        {
            Spacer(modifier = g_2.q(Modifier, AppTheme.dimensions.spacing))
        }
}
