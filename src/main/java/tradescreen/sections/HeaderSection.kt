/*
 * Draws a toolbar with a title, a back action and a single options icon button. Both callbacks are
 * passed straight through, so the caller decides what navigating up and opening options do.
 */
package tradescreen.sections

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import ui.toolbar.StandardToolbar

@Composable
fun showHeader(onNavigateUp: () -> Unit, onOptionsClick: () -> Unit, modifier: Modifier = Modifier, text: String) {
    StandardToolbar(
        modifier = modifier,
        title = text,
        onBackClick = onNavigateUp,
        actions = {
            IconButton(
                onClick = onOptionsClick,
                modifier = Modifier.align(alignment = Alignment.CenterVertically)
            ) {
                // The content description comes from a string resource, so accessibility services
                // can announce the button.
                Image(
                    painter = painterResource(R.drawable.ic_more_vert_white_24dp),
                    contentDescription = stringResource(R.string.options)
                )
            }
        }
    )
}
