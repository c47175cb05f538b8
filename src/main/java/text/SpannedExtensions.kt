/*
 * Copies a Spanned's plain text into an AnnotatedString and turns each span it recognises into a
 * SpanStyle over the same character range. Any other span is dropped.
 */
package text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** The styled text (e.g. HtmlCompat.fromHtml's) as Compose text: bold, italic, underline and colour spans. */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    val spanned = this@toAnnotatedString
    append(spanned.toString())
    // Collects every span over the whole text, whatever its type. The when below maps four kinds,
    // and a StyleSpan with any other style, such as normal, maps to null.
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }
        // Start and end index the same text appended above, so each range carries over one to one.
        if (style != null) addStyle(style, spanned.getSpanStart(span), spanned.getSpanEnd(span))
    }
}
