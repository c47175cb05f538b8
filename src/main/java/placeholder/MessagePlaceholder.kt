package placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * A full-width message in the given colour on the background colour, at most maxLines lines.
 * Written from its caller, the Buy Now cart header.
 */
@Composable
fun showMessagePlaceholder(
    text: String,
    color: Color,
    backgroundColor: Color,
    maxLines: Int = Int.MAX_VALUE,
) {
    AppText(
        text = text,
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(AppTheme.dimensions.spacingSmall),
        color = color,
        style = AppTheme.typography.caption,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
