/*
 * Routes the app's log calls to Timber. Each method forwards to one Timber level: d, debug, log
 * and logFormat go to debug; i and info to info; w and warn to warn; e, error, logError and
 * exception to error.
 */
package logging

import timber.log.Timber

/**
 * The app's log, written through Timber's planted trees. Java reaches it as AppLogger.Logger.
 */
class AppLogger {
  companion object Logger {

    /** Timber's forest: logs to every planted tree. */
    @JvmField
    val forest: Timber.Tree = Timber.Forest

    /**
     * The same object as forest, under a second name.
     */
    @JvmField
    val instance: Timber.Tree = Timber.Forest

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logFormat(format: String?, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun exception(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun d(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun w(t: Throwable?) = Timber.w(t)

    @JvmStatic
    fun warn(t: Throwable?) = Timber.w(t)
  }
}
