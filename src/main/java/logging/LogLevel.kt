/*
 * Defines internal log levels ranked by a numeric order and converts them to and from the core3
 * levels. The internal set has two extra levels below VERBOSE that the external set lacks.
 */
package logging

// Ensure these internal log levels work with the external log levels.
internal enum class LogLevel(internal val order: Int) {
    /**
     * NONE uses Int.MAX_VALUE so that it ranks above every real level.
     */
    INTERNAL(0),
    DEV(1),

    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE),
    ;

    /**
     * The mapping is lossy: INTERNAL and DEV become VERBOSE, so a round trip through
     * fromExternalLevel returns VERBOSE for both.
     */
    fun toExternalLevel(): app.core3.LogLevel = when (this) {
        INTERNAL -> app.core3.LogLevel.VERBOSE
        DEV -> app.core3.LogLevel.VERBOSE
        VERBOSE -> app.core3.LogLevel.VERBOSE
        DEBUG -> app.core3.LogLevel.DEBUG
        INFO -> app.core3.LogLevel.INFO
        WARN -> app.core3.LogLevel.WARN
        ERROR -> app.core3.LogLevel.ERROR
        NONE -> app.core3.LogLevel.NONE
    }

    companion object {
        fun fromExternalLevel(level: app.core3.LogLevel): LogLevel = when (level) {
            app.core3.LogLevel.VERBOSE -> VERBOSE
            app.core3.LogLevel.DEBUG -> DEBUG
            app.core3.LogLevel.INFO -> INFO
            app.core3.LogLevel.WARN -> WARN
            app.core3.LogLevel.ERROR -> ERROR
            app.core3.LogLevel.NONE -> NONE
        }
    }
}
