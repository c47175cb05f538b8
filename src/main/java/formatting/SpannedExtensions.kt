/*
 * Copies the Spanned's plain text into an AnnotatedString builder and then walks every span over
 * the whole text. Each bold, italic, bold-italic or underline span becomes a SpanStyle at the same
 * start and end. Any other span type or StyleSpan style is dropped.
 */
package formatting

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** The text of an HTML-parsed [Spanned] with its bold, italic and underline spans kept. */
fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder(toString())
    // Asking for Any returns spans of every kind; for example, link and colour spans reach the
    // null branch and are skipped.
    for (span in getSpans(0, length, Any::class.java)) {
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> null
        } ?: continue
        // The offsets can be reused as they are because the builder's text is this Spanned's own
        // toString(); for example, bold "Hi" in "Hi there" gets bold over 0 to 2.
        builder.addStyle(style, getSpanStart(span), getSpanEnd(span))
    }
    return builder.toAnnotatedString()
}
