package ui.text

import androidx.compose.foundation.clickable
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * A compare cell's text: cut with an ellipsis after [maxLines]; a tap calls [onClick] (the compare
 * screen then gives the row the room to show it whole).
 */
@Composable
fun TextWithOverflowCallback(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    AppText(
        text = text,
        modifier = modifier.clickable { onClick() },
        style = style,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
