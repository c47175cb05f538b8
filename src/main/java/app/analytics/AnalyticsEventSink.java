/*
 * Accepts analytics events to track, each given as a name plus a Bundle.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsEventSink {
    void trackEvent(String eventName, Bundle details);
}
