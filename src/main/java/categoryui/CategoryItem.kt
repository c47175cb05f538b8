/*
 * Draws one tappable row with a category's icon followed by its name, with icon size, padding and
 * text style taken from the app theme.
 */
package categoryui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun CategoryItem(@DrawableRes icon: Int, categoryName: String, onClick: () -> Unit) {
    // The click handler sits on the full-width row, so taps on the icon, the text or the empty
    // space to their right all invoke onClick.
    Row(modifier = Modifier
        .clickable { onClick() }
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description, accessibility services skip the icon and rely on the text
        // beside it; the icon is scaled to the theme icon size inside small padding.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.spacingSmall, vertical = AppTheme.dimensions.spacingXSmall)
                .size(AppTheme.dimensions.iconSize)
        )
        AppText(
            text = categoryName,
            style = AppTheme.typography.label
        )
    }
}
