package app.ui.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar

/**
 * Header section.
 *
 * @param onNavigateUp navigate back
 * @param modifier the [Modifier] for this header
 * @param text text to display in header
 */
@Composable
fun HeaderSection(onNavigateUp: () -> Unit, modifier: Modifier = Modifier, text: String) {
    // The fixed spacer after the title keeps a set gap at the toolbar's end edge.
    StandardToolbar(
        modifier = modifier,
        title = text,
        onBackClick = onNavigateUp,
        actions = { Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.toolbarEndSpacing)) }
    )
}
