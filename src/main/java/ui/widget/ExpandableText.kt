/*
 * Renders text clipped to maxLines with a trailing ellipsis and a styled read-more line, and
 * switches to the full text with a read-less label when tapped. The first layout pass shows the
 * plain text. When that overflows, onTextLayout records where the last allowed line ends and
 * raises the line limit by one, which triggers a recomposition that builds the truncated string.
 * Tapping is enabled only after overflow has been seen, and expanding lifts the line limit
 * entirely.
 */
package ui.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontStyle: FontStyle? = null,
    text: String,
    maxLines: Int = 3,
    readMoreText: String = stringResource(R.string.read_more),
    readMoreStyle: SpanStyle = SpanStyle(
        color = AppTheme.colors.accent,
        fontWeight = FontWeight.Bold
    ),
    readLessText: String = stringResource(R.string.read_less),
    readLessStyle: SpanStyle = readMoreStyle,
    textAlign: TextAlign? = null
) {
    // Line limit while collapsed, raised to maxLines + 1 after overflow so the read-more line,
    // which starts with a newline, has room.
    var maxLinesState by remember { mutableStateOf(maxLines) }
    var isExpanded by remember { mutableStateOf(false) }
    // Only ever set to true, so once overflow is seen the collapsed view keeps its ellipsis and
    // read-more line.
    var isOverflowing by remember { mutableStateOf(false) }
    // Character offset into text where the last allowed line ended; stays 0 until the first
    // overflowing layout.
    var visibleEnd by remember { mutableStateOf(0) }

    val containerModifier = Modifier
        .clickable(enabled = isOverflowing) { isExpanded = !isExpanded }
        .then(modifier)

    val annotatedString = buildAnnotatedString {
        if (isOverflowing) {
            if (!isExpanded) {
                // Cut the text at the last visible line and drop trailing whitespace and dots
                val truncated = text.substring(0, visibleEnd)
                // Walks back from the cut point. If the visible part is only whitespace and dots,
                // trimmed stays empty and just "..." is shown.
                var end = truncated.length - 1
                var trimmed = ""
                // For a visible part "Hello world.. ", the loop steps back over the space and both
                // dots, giving "Hello world" and then "Hello world...".
                while (end >= 0) {
                    val ch = truncated[end]
                    if (!Character.isWhitespace(ch) && ch != '.') {
                        trimmed = truncated.substring(0, end + 1)
                        break
                    }
                    end--
                }
                append(trimmed)
                append("...")
                withStyle(readMoreStyle) {
                    append("\n" + readMoreText)
                }
            } else {
                append(text)
                // The read-less label is appended directly after the text, with no separator.
                if (readLessText.isNotEmpty()) {
                    withStyle(readLessStyle) {
                        append(readLessText)
                    }
                }
            }
        } else {
            append(text)
        }
    }

    val effectiveMaxLines = if (isExpanded) Int.MAX_VALUE else maxLinesState

    Box(modifier = containerModifier) {
        Text(
            text = annotatedString,
            modifier = innerModifier.fillMaxWidth().animateContentSize(),
            fontStyle = fontStyle,
            textAlign = textAlign,
            maxLines = effectiveMaxLines,
            onTextLayout = { layoutResult: TextLayoutResult ->
                if (!isExpanded && layoutResult.hasVisualOverflow) {
                    isOverflowing = true

                    // Remember where the last allowed line ends and leave room for the "read more" line.
                    visibleEnd = layoutResult.getLineEnd(maxLines - 1)
                    // With maxLines 3, the offset comes from line index 2 and the limit becomes 4:
                    // three lines of text plus the read-more line.
                    maxLinesState = maxLines + 1
                }
            },
            style = style
        )
    }
}
