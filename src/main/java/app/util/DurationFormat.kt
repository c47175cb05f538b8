/*
 * Splits a millisecond count into whole days, hours and minutes and drops the leftover seconds.
 */
package app.util

fun Long.formatDuration(): String {
    // For example, 90,061,000 gives 1 day, 1 hour and 1 minute.
    val day = this / (1000 * 60 * 60 * 24)
    val remainder = this - (1000 * 60 * 60 * 24) * day
    val hours = remainder / (1000 * 60 * 60)
    val minutes = (remainder - (1000 * 60 * 60) * hours) / (1000 * 60)
    return "$day days, $hours hours, $minutes minutes"
}
