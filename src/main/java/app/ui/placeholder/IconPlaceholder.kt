package app.ui.placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * A notice line: an icon in the tint colour and the text in the text colour, on the background
 * colour (none by default). Written from its caller, the Buy Now cart row.
 */
@Composable
fun showIconPlaceholder(
    placeholderId: Int,
    placeholder: String,
    textColor: Color,
    tintColor: Color,
    backgroundColor: Color = Color.Transparent,
) {
    Row(
        modifier = Modifier.background(backgroundColor).padding(AppTheme.dimensions.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(placeholderId), contentDescription = null, tint = tintColor)
        Spacer(modifier = Modifier.width(AppTheme.dimensions.spacingSmall))
        AppText(text = placeholder, color = textColor, style = AppTheme.typography.caption)
    }
}
