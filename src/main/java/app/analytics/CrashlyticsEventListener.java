package app.analytics;

import android.os.Bundle;

import eventlog.AnalyticsEventLogger;

public class CrashlyticsEventListener implements AnalyticsEventListener {

    public final AnalyticsEventLogger eventLogger;

    public CrashlyticsEventListener(final AnalyticsEventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    @Override
    public void logEvent(final String eventName, final Bundle details) {
        eventLogger.logEvent("clx", eventName, details);
    }
}
