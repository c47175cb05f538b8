/*
 * Two composables that shrink text until it fits. Each renders a Material Text with ellipsis
 * overflow. Whenever a layout reports its last line as ellipsized, the composable lowers a
 * remembered font size, which triggers recomposition and a new layout. The loop stops once the
 * last line is no longer ellipsized. Both functions share this logic and differ only in taking an
 * AnnotatedString or a plain String. Colour and alignment come from the parameters, while font
 * family, style, weight and line height come from textStyle.
 */
package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.typography.AppTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color = AppTheme.colors.textPrimary,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle,
    fontSize: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
) {

    // The size is remembered so that the shrunk value survives recomposition. Because remember has
    // no keys, later changes to the fontSize argument or to the text do not reset it, so the size
    // only ever decreases.
    var textSize by remember { mutableStateOf(fontSize) }
    val fontSize = textSize
    val fontFamily = textStyle.fontFamily
    val fontStyle = textStyle.fontStyle
    val fontWeight = textStyle.fontWeight
    val lineHeight = textStyle.lineHeight
    val overflow = TextOverflow.Ellipsis
    val caption = textAlign

    // Only the last line is checked. With the default maxLines of 1, that is the single line at
    // index lineCount - 1.
    val onTextLayouts: (TextLayoutResult) -> Unit = {
        if (it.isLineEllipsized(it.lineCount - 1)) {
            val textUnitFontsize = textSize
            val ratio = 0.95f

            // Each ellipsized layout multiplies the size by 0.95. For example, 20.sp becomes 19.sp
            // and then 18.05.sp, repeating until the text fits.
            textSize = textUnitFontsize * ratio
        }
    }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = caption,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayouts,
    )
}

// Plain-string variant: the font size drops by 5% each time the layout flags its last line.
@Composable
fun ResponsiveTextFromString(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.colors.textPrimary,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle,
    fontSize: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
) {

    // Same remembered, shrink-only size as in ResponsiveText.
    var textSize by remember { mutableStateOf(fontSize) }
    val fontSize = textSize
    val fontFamily = textStyle.fontFamily
    val fontStyle = textStyle.fontStyle
    val fontWeight = textStyle.fontWeight
    val lineHeight = textStyle.lineHeight
    val overflow = TextOverflow.Ellipsis
    val caption = textAlign

    val onTextLayouts: (TextLayoutResult) -> Unit = {
        if (it.isLineEllipsized(it.lineCount - 1)) {
            val textUnitFontsize = textSize
            val ratio = 0.95f

            textSize = textUnitFontsize * ratio
        }
    }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = caption,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayouts,
    )
}
