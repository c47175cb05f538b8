/*
 * Contract for writing a tagged message at a level, returning an Int.
 */
package logging

internal interface LogPrinter {
    fun print(level: LogLevel, tag: String, msg: String): Int
}
