package app.crashreport;

import android.util.Log;

/**
 * Logger with the API of {@link Log} and a minimum level: messages at or above that level are
 * logged even when {@link Log#isLoggable} is false for the tag.
 *
 * <p>A default logger with tag FirebaseCrashlytics is available via {@link #getInstance()}.
 */
public class Logger {

  public static final Logger defaultLogger = new Logger("FirebaseCrashlytics");
  public final String tag;
  /**
   * Defaults to Log.INFO. Lowering it lets verbose or debug messages through without any platform
   * log setting.
   */
  public int minLevel;

  public Logger(String tag) {
    this.tag = tag;
    this.minLevel = Log.INFO;
  }

  public static Logger getInstance() {
    return defaultLogger;
  }

  public final boolean isLoggable(int level) {
    // A message logs if its level is at least minLevel, or if the platform enables that level for
    // the tag. Example: with minLevel INFO, warn and error always log, while debug logs only if
    // Log.isLoggable(tag, DEBUG) is true.
    return minLevel <= level || Log.isLoggable(tag, level);
  }

  public void verbose(String msg) {
    verbose(msg, null);
  }

  public void verbose(String msg, Throwable tr) {
    if (isLoggable(Log.VERBOSE)) {
      Log.v(tag, msg, tr);
    }
  }

  public void debug(String msg) {
    debug(msg, null);
  }

  public void debug(String msg, Throwable tr) {
    if (isLoggable(Log.DEBUG)) {
      Log.d(tag, msg, tr);
    }
  }

  public void warn(String msg) {
    warn(msg, null);
  }

  public void warn(String msg, Throwable tr) {
    if (isLoggable(Log.WARN)) {
      Log.w(tag, msg, tr);
    }
  }

  public void info(String msg) {
    info(msg, null);
  }

  public void info(String msg, Throwable tr) {
    if (isLoggable(Log.INFO)) {
      Log.i(tag, msg, tr);
    }
  }

  public void error(String msg) {
    error(msg, null);
  }

  public void error(String msg, Throwable tr) {
    if (isLoggable(Log.ERROR)) {
      Log.e(tag, msg, tr);
    }
  }
}
