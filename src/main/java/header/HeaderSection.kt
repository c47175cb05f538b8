/*
 * Draws the full-width toolbar for the what's-new screen: back calls onNavigateUp, a themed spacer
 * fills the actions slot, and the title is white toolbar-styled text centred vertically in its
 * row.
 */
package header

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.support.R
import ui.text.AppText as Text
import ui.toolbar.StandardToolbar

@Composable
fun HeaderSection(onNavigateUp: () -> Unit) {
    // Resolved once so the shown text and its accessibility description use the same string.
    val title: String = stringResource(R.string.whats_new_in_this_version)
    // Using Modifier.align with CenterVertically inside titleContent relies on the row scope that
    // this slot receives.
    StandardToolbar(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.whats_new_in_this_version),
        onBackClick = onNavigateUp,
        actions = {
            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.toolbarActionsSpacing))
        },
        titleContent = {
            val modifier: Modifier = Modifier.align(alignment = Alignment.CenterVertically)
            Text(
                text = title,
                modifier = modifier.semantics(properties = {
                    contentDescription = title
                }),
                color = Color.White,
                style = ZenvoZoTheme.typography.toolbarTitle
            )
        }
    )
}
