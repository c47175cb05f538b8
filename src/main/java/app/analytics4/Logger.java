/*
 * Message sink; FirebaseAnalyticsTracker turns each message into a counter increment.
 */
package app.analytics4;

public interface Logger {

    void log(String message);
}
