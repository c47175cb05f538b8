/*
 * Holds the toolbar actions lambda for the feedback screen, a single spacer that leaves a
 * fixed-width gap at the toolbar's end.
 */
package feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme

object AddFeedbackSingletons {

    val toolbarContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(AppTheme.dimensions.toolbarEndSpacing))
    }
}
