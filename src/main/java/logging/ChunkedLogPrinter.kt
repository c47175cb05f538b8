/*
 * Writes a log message to Android's Log in pieces of at most 2000 characters, so a long message
 * becomes several log entries. print walks the message from start to end. printChunk prefixes
 * every piece after the first with a continuation number and routes it to the Log method that
 * matches the level.
 */
package logging

import android.util.Log
import java.util.Locale

internal class ChunkedLogPrinter : LogPrinter {
    @Suppress("MaxLineLength")
    override fun print(level: LogLevel, tag: String, msg: String): Int {
        // count sums the return values of the Log calls; an empty message writes nothing and
        // returns 0.
        var count = 0
        var index = 0
        var continuedCount = 0
        // Messages are written in chunks of at most 2000 characters
        while (index < msg.length) {
            // Example: a 4500-character message yields chunks of 2000, 2000 and 500, numbered 0, 1
            // and 2.
            val length = kotlin.math.min(msg.length - index, 2000)
            count += printChunk(level, tag, msg, index, length, continuedCount++)
            index += length
        }
        return count
    }

    companion object {
        private fun printChunk(level: LogLevel, tag: String, msg: String, from: Int, length: Int, continuedCount: Int): Int {
            val builder = StringBuilder()
            if (continuedCount > 0) {
                // Later pieces read "Cont(1) ", "Cont(2) " and so on; Locale.US keeps the
                // formatted digits independent of the device locale.
                builder.append(String.format(Locale.US, "Cont(%d) ", continuedCount))
            }

            builder.append(msg.substring(from, from + length))

            // DEV, DEBUG and INTERNAL all go to Log.d, while NONE falls to the else branch and
            // throws.
            return when (level) {
                LogLevel.VERBOSE -> Log.v(tag, builder.toString())
                LogLevel.DEV -> Log.d(tag, builder.toString())
                LogLevel.DEBUG -> Log.d(tag, builder.toString())
                LogLevel.INTERNAL -> Log.d(tag, builder.toString())
                LogLevel.INFO -> Log.i(tag, builder.toString())
                LogLevel.WARN -> Log.w(tag, builder.toString())
                LogLevel.ERROR -> Log.e(tag, builder.toString())
                else -> throw IllegalArgumentException("unexpected level %s in print.".format(level))
            }
        }
    }
}
