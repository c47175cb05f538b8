/*
 * Log levels ranked by an internal order; NONE ranks above all.
 */
package app.core3

enum class LogLevel(private val order: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE),
    ;

    internal fun getOrder() = order
}
