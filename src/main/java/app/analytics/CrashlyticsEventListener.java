/*
 * Forwards each logged event to a Firebase AnalyticsConnector, always under the fixed origin
 * "clx", and passes the event name and Bundle through unchanged.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class CrashlyticsEventListener implements AnalyticsEventListener {

    public final AnalyticsConnector eventLogger;

    public CrashlyticsEventListener(final AnalyticsConnector eventLogger) {
        this.eventLogger = eventLogger;
    }

    @Override
    public void logEvent(final String eventName, final Bundle details) {
        eventLogger.logEvent("clx", eventName, details);
    }
}
