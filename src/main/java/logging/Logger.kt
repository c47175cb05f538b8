/*
 * Routes the program's log calls through one level filter to a list of printers. The public
 * overloads differ in tag type (LogTag or raw String), in level, and in whether they take a
 * format, a plain string or a Throwable. All of them end in the private log. It drops anything
 * below minLevel, turns a null message into an empty string, can prefix a caller tag built from
 * the current stack, and hands the line to each printer in writers. The format variants check the
 * level first, so String.format runs only for lines that will be printed.
 */
package logging

import android.util.Log
import app.core2.SdkHelpers
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale

object Logger {

    private val defaultTag = LogTag.DEFAULT
    /**
     * Class names treated as the logger's own while buildCallerInfo skips frames; it holds only
     * Logger's name.
     */
    private val loggerClassNames = setOf(Logger::class.java.name)

    /**
     * Printers that each log line goes to, in list order. Only init adds to this list, so
     * ChunkedLogPrinter is the sole printer.
     */
    private val writers: MutableCollection<LogPrinter> = mutableListOf()
    /**
     * When true, log prefixes each message with the time and the caller's class, method and line,
     * found by walking the stack.
     */
    var callerInfoEnabled = true

    // INTERNAL is never kept as the threshold; it is lowered to VERBOSE.
    internal var minLevel = LogLevel.WARN
        set(value) {
            field = if (value == LogLevel.INTERNAL) LogLevel.VERBOSE else value
        }

    init {
        // The printer is created once, when the object is first accessed.
        writers.add(ChunkedLogPrinter())
    }

    /**
     * Goes through minLevel's setter, so the converted value still follows the INTERNAL-to-VERBOSE
     * rule. From then on, lines whose order is below the new threshold are dropped.
     */
    fun setLogLevel(value: app.core3.LogLevel) {
        minLevel = LogLevel.fromExternalLevel(value)
    }

    @JvmStatic
    fun internal(msg: String) = internal(LogTag.DEFAULT, msg)

    @JvmStatic
    fun internal(tag: LogTag, msg: String) {
        if (isEnabled(LogLevel.INTERNAL)) {
            log(tag.tag, LogLevel.INTERNAL, msg)
        }
    }

    @JvmStatic
    fun infof(format: String?, vararg args: Any) {
        infof(defaultTag, format, *args)
    }

    @JvmStatic
    fun info(tag: String, s: String?) {
        // No level check here: log drops the line if INFO is below the threshold, and a null s is
        // logged as an empty message.
        log(tag, LogLevel.INFO, s)
    }

    @JvmStatic
    fun infof(tag: String, format: String?, vararg args: Any) {
        // Checked before formatting, so disabled lines never pay for String.format. With no args,
        // or with a null format, the format itself is passed on unchanged, and log turns a null
        // into an empty line.
        if (isEnabled(LogLevel.INFO)) {
            var message = format
            if (args.isNotEmpty()) {
                if (format != null) {
                    message = String.format(format, *args)
                }
            }
            log(tag, LogLevel.INFO, message)
        }
    }

    @JvmStatic
    fun info(tag: LogTag, s: String?) {
        info(tag.tag, s)
    }

    @JvmStatic
    fun infof(tag: LogTag, format: String?, vararg args: Any) {
        infof(tag.tag, format, *args)
    }

    @JvmStatic
    fun verbose(format: String, vararg args: Any) {
        // Forwards to verbosef with the default tag, so a format with no args is printed exactly
        // as written.
        verbosef(defaultTag, format, *args)
    }

    @JvmStatic
    fun warn(s: String?) {
        warn(defaultTag, s)
    }

    @JvmStatic
    fun warnf(format: String?, vararg args: Any) {
        warnf(defaultTag, format, *args)
    }

    @JvmStatic
    fun warn(e: Throwable?) {
        warn(defaultTag, e)
    }

    @JvmStatic
    fun warn(tag: String, s: String?) {
        log(tag, LogLevel.WARN, s)
    }

    @JvmStatic
    fun warnf(tag: String, format: String?, vararg args: Any) {
        if (isEnabled(LogLevel.WARN)) {
            var message = format
            // As in infof and debugf, with no args the format is logged as is, so a literal '%'
            // in a plain message does not throw.
            if (format != null && args.isNotEmpty()) {
                message = String.format(format, *args)
            }
            log(tag, LogLevel.WARN, message)
        }
    }

    @JvmStatic
    fun warn(tag: String, e: Throwable?) {
        // A null Throwable yields an empty string, so this logs only the caller prefix, if that is
        // enabled.
        warn(tag, getStackTraceString2(e))
    }

    @JvmStatic
    fun warn(tag: LogTag, s: String?) {
        warn(tag.tag, s)
    }

    @JvmStatic
    fun warnf(tag: LogTag, format: String?, vararg args: Any) {
        warnf(tag.tag, format, *args)
    }

    @JvmStatic
    fun warn(tag: LogTag, e: Throwable?) {
        warn(tag.tag, e)
    }

    @JvmStatic
    fun debug(s: String?) {
        debug(defaultTag, s)
    }

    @JvmStatic
    fun debug(s: String?, e: Throwable?) {
        debug(defaultTag, s, e)
    }

    @JvmStatic
    fun debugf(format: String?, vararg args: Any) {
        debugf(defaultTag, format, *args)
    }

    @JvmStatic
    fun debug(e: Throwable?) = debug(defaultTag, e)

    @JvmStatic
    fun dev(format: String, vararg args: Any) {
        devf(defaultTag, format, *args)
    }

    @JvmStatic
    fun dev(e: Throwable?) {
        dev(defaultTag, e)
    }

    @JvmStatic
    fun dev(tag: String, e: Throwable?) {
        // The stack text is passed as the format with no args, so devf logs it as is and any '%'
        // in the trace is not interpreted.
        devf(tag, getStackTraceString2(e))
    }

    @JvmStatic
    fun dev(tag: LogTag, e: Throwable?) {
        dev(tag.tag, e)
    }

    fun devf(tag: String, format: String, vararg args: Any) {
        if (isEnabled(LogLevel.DEV)) {
            if (args.isNotEmpty()) {
                // Unlike infof, format is non-null here, so only the args check decides whether
                // String.format runs.
                log(tag, LogLevel.DEV, String.format(format, *args))
            } else {
                log(tag, LogLevel.DEV, format)
            }
        }
    }

    fun devf(tag: LogTag, format: String, vararg args: Any) {
        devf(tag.tag, format, *args)
    }

    @JvmStatic
    fun debug(tag: String, s: String?) {
        log(tag, LogLevel.DEBUG, s)
    }

    @JvmStatic
    fun debug(tag: String, s: String?, e: Throwable?) {
        // Plain concatenation: a null s becomes the text "null", and a null e leaves the message
        // ending in a bare newline.
        val message = s + "\n" + getStackTraceString2(e)
        debug(tag, message)
    }

    @JvmStatic
    fun debugf(tag: String, format: String?, vararg args: Any) {
        if (isEnabled(LogLevel.DEBUG)) {
            var message = format
            if (args.isNotEmpty()) {
                if (format != null) {
                    message = String.format(format, *args)
                }
            }
            log(tag, LogLevel.DEBUG, message)
        }
    }

    @JvmStatic
    fun debug2(tag: String, e: Throwable?) {
        // Logs the trace at DEBUG. An UnknownHostException anywhere in the cause chain can give an
        // empty message (see getStackTraceString2).
        debug(tag, getStackTraceString2(e))
    }

    @JvmStatic
    fun debug(tag: LogTag, s: String?) {
        debug(tag.tag, s)
    }

    @JvmStatic
    fun debug(tag: LogTag, s: String?, e: Throwable?) {
        debug(tag.tag, s, e)
    }

    @JvmStatic
    fun debugf(tag: LogTag, format: String?, vararg args: Any) {
        debugf(tag.tag, format, *args)
    }

    @JvmStatic
    fun debug(tag: LogTag, e: Throwable?) {
        debug2(tag.tag, e)
    }

    @JvmStatic
    fun error(s: String?) {
        error(defaultTag, s)
    }

    @JvmStatic
    fun error(e: Throwable?) {
        error(defaultTag, e)
    }

    @JvmStatic
    fun error(tag: String, s: String?) {
        log(tag, LogLevel.ERROR, s)
    }

    @JvmStatic
    fun error(tag: String, e: Throwable?) {
        error(tag, getStackTraceString2(e))
    }

    @JvmStatic
    fun error(tag: LogTag, s: String?) {
        error(tag.tag, s)
    }

    @JvmStatic
    fun error(tag: LogTag, e: Throwable?) {
        error(tag.tag, e)
    }

    fun getStackTraceString2(tr: Throwable?): String {
        if (tr == null) {
            return ""
        }
        // Uses Android's Log.getStackTraceString unless SdkHelpers.isSyncDispatch() is true; then
        // it uses the local formatter instead.
        return if (!SdkHelpers.isSyncDispatch()) {
            Log.getStackTraceString(tr)
        } else {
            formatStackTrace(tr)
        }
    }

    private fun formatStackTrace(tr: Throwable): String {
        // Walks the whole cause chain. If any link is an UnknownHostException, the trace is
        // suppressed and an empty string is returned, the same rule Log.getStackTraceString
        // applies.
        var rootCause: Throwable? = tr
        while (rootCause != null) {
            if (rootCause is UnknownHostException) {
                return ""
            }
            rootCause = rootCause.cause
        }
        // Otherwise prints the full trace, causes included, into an in-memory writer. The flush
        // makes sure everything the PrintWriter buffered reaches sw before it is read.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /**
     * Shared formatter for caller timestamps. SimpleDateFormat is not thread-safe, so
     * buildCallerInfo locks on it while formatting.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    // Picks the first frame after the logger's own frames and formats it as "[time Class:method():line]".
    private fun buildCallerInfo(stacks: Array<StackTraceElement>): String? {
        var index = 0
        val className = Logger::class.java.name
        var loggerFound = false
        var callerClass: StackTraceElement? = null
        while (index < stacks.size) {
            val traceElement = stacks[index]
            index++
            val traceClassName = traceElement.className
            // Frames before the first Logger frame belong to the thread's own stack-trace calls,
            // so matching starts only once Logger itself is seen. The name comparison ignores
            // case.
            if (traceClassName.equals(className, true)) {
                loggerFound = true
            }
            if (!loggerFound) {
                continue
            }
            // startsWith also skips nested and lambda classes whose names begin with Logger's
            // name, such as Logger$Inner. So the first frame outside them is the real caller.
            if (!traceClassName.startsWith(className) && traceClassName !in loggerClassNames) {
                callerClass = traceElement
                break
            }
        }

        // Null when there is no Logger frame, or no frame after it. callerInfo turns that into an
        // empty prefix.
        if (callerClass == null) {
            return null
        } else {
            val classNames = callerClass.className.split(".")
            val methodName = callerClass.methodName
            val lineNumber = callerClass.lineNumber
            val time = synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }
            return "[" + time + " " + classNames[classNames.size - 1] + ":" + methodName + "():" + lineNumber + "]"
        }
    }

    private fun callerInfo(): String {
        val stacks = Thread.currentThread().stackTrace
        return buildCallerInfo(stacks) ?: ""
    }

    /**
     * A level passes when its order is at least the threshold's order, so with minLevel WARN, WARN
     * itself passes.
     */
    internal fun isEnabled(level: LogLevel): Boolean = level.order >= minLevel.order

    private fun log(tag: String, level: LogLevel, msg: String?) {
        if (!isEnabled(level)) {
            return
        }
        // The null-to-empty replacement and, when enabled, the stack walk for caller info run once
        // per printer. If buildCallerInfo finds nothing, the message still starts with a space.
        writers.forEach { printer ->
            val m = msg ?: ""
            if (callerInfoEnabled) {
                printer.print(level, tag, callerInfo() + " " + m)
            } else {
                printer.print(level, tag, m)
            }
        }
    }

    fun verbosef(tag: String, format: String, vararg args: Any) {
        if (isEnabled(LogLevel.VERBOSE)) {
            // As in devf, with no args the format is logged verbatim, so a '%' in it is printed
            // rather than parsed.
            if (args.isNotEmpty()) {
                log(tag, LogLevel.VERBOSE, String.format(format, *args))
            } else {
                log(tag, LogLevel.VERBOSE, format)
            }
        }
    }

    fun verbosef(tag: LogTag, format: String, vararg args: Any) {
        verbosef(tag.tag, format, *args)
    }

    /**
     * Of the given (level, message) pairs, logs only the enabled pair with the smallest order, so
     * one line or none is emitted. Example: pairs with orders 1 and 3 and a threshold of order 2
     * log just the order-3 message. With a threshold of 0 both pass and the order-1 message wins.
     * On equal orders the earlier pair is kept, because acc wins ties.
     */
    internal fun logLowest(tag: LogTag, vararg logs: Pair<LogLevel, String>) {
        logs.filter { it.first.order >= minLevel.order }.reduceOrNull { acc, pair ->
            if (acc.first.order > pair.first.order) {
                pair
            } else {
                acc
            }
        }?.let {
            // Logged at the chosen pair's own level, which passes log's threshold check again.
            log(tag.tag, it.first, it.second)
        }
    }


    // Short forms the callers use.
    @JvmStatic
    fun d(s: String?) = debug(s)

    @JvmStatic
    fun d(e: Throwable?) = debug(e)

    /**
     * There is no single-argument info overload, so this calls info with the default tag directly.
     */
    @JvmStatic
    fun i(s: String?) = info(defaultTag, s)

    @JvmStatic
    fun w(s: String?) = warn(s)

    @JvmStatic
    fun w(e: Throwable?) = warn(e)

    @JvmStatic
    fun e(s: String?) = error(s)

    @JvmStatic
    fun e(e: Throwable?) = error(e)
}
