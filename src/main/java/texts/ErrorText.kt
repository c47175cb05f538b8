package texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.typography.AppTheme
import ui.text.AppText

/** A form's error line under the field it is about. */
@Composable
fun ErrorText(modifier: Modifier = Modifier, text: String, color: Color = AppTheme.colors.error, style: TextStyle = AppTheme.typography.body) {
    AppText(text = text, modifier = modifier, style = style, color = color)
}
