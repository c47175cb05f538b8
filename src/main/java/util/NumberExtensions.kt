package util

/**
 * An id or amount held as a number or as text, as a Long; null or text that is no number gives 0.
 */
fun Any?.toLongOrZero(): Long = when (this) {
    is Number -> toLong()
    is String -> trim().toLongOrNull() ?: 0L
    else -> 0L
}

/** The same as an Int; null or text that is no number gives 0. */
fun Any?.toIntOrZero(): Int = toLongOrZero().toInt()

/** A count for display; none gives "0". */
fun Int?.toDisplayCount(): String = (this ?: 0).toString()

/** A text for display; none or blank gives "-". */
fun String?.toDisplayText(): String = if (isNullOrBlank()) "-" else this
