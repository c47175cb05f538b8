/*
 * Formats epoch-millisecond timestamps as text using a caller-given pattern and the US locale.
 */
package app.core2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    fun formatDate(timestamp: Long, pattern: String): String? {
        var formatted: String? = null
        try {
            // An invalid pattern throws here, and the catch leaves formatted as null.
            formatted = SimpleDateFormat(pattern, Locale.US).format(Date(timestamp))
        } catch (e: Exception) {}
        return formatted
    }
}
