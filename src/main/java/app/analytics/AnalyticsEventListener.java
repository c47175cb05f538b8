/*
 * Receives one analytics event: its name plus a Bundle of details.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void logEvent(String eventName, Bundle details);
}
