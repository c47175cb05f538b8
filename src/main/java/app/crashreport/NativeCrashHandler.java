package app.crashreport;

import session.SessionMetadata;

/**
 * Access to the native crash component.
 */
public interface NativeCrashHandler {

  /**
   * @return {@link NativeCrashFiles} for the native session.
   */
  NativeCrashFiles getSessionFiles(String sessionId);

  /**
   * @return true if a native component is available.
   */
  boolean hasNativeComponent();

  /**
   * @return true if the given sessionId corresponds to a native session.
   */
  boolean hasSession(String sessionId);

  /**
   * Opens a session.
   */
  void openSession(
      String sessionId, String sessionDirectory, long startTime, SessionMetadata sessionSpec);
}
