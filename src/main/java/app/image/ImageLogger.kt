/*
 * Logging contract: a numeric log level plus tagged messages with an optional throwable.
 */
package app.image

interface ImageLogger {

    fun getLogLevel(): Int

    fun log(tag: String, priority: Int, message: String?, throwable: Throwable?)

}
