/*
 * A row holding a material radio button and its text. Tapping anywhere in the row calls setValue,
 * and the selection is drawn from value.
 */
package radiobuttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.typography.AppTheme
import ui.text.AppText

/** A radio button with its text; a tap on either selects it. */
@Composable
fun RadioButton(
    text: String,
    value: Boolean,
    setValue: () -> Unit,
    paddingValues: PaddingValues = PaddingValues(),
    style: TextStyle = AppTheme.typography.body
) {
    // clickable covers the whole row, so tapping the text also calls setValue.
    Row(
        modifier = Modifier.padding(paddingValues).clickable { setValue() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button's own click calls the same setValue. It shows value as passed in, so it stays
        // unchanged until the caller supplies the new value.
        androidx.compose.material.RadioButton(selected = value, onClick = { setValue() })
        AppText(text = text, style = style)
    }
}
