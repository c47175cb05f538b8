package util

/**
 * An id or amount held as a number or as text, as a Long; null or text that is no number gives 0.
 */
fun Any?.toLongOrZero(): Long = when (this) {
    is Number -> toLong()
    is String -> trim().toLongOrNull() ?: 0L
    else -> 0L
}
