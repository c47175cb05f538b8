/*
 * Connects an AppMeasurementSdk to a message sink without any name set. The constructor builds a
 * NamedEventListener that points back to this tracker and passes it to sdk.q, and the listener
 * reaches the sink through getSink.
 */
package analytics2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import analytics.AnalyticsEventLogger;

public final class LoggedEventTracker {

    public final AppMeasurementSdk sdk;
    public final AnalyticsEventLogger.MessageListener sink;
    public final NamedEventListener eventListener;

    public LoggedEventTracker(AppMeasurementSdk sdk, AnalyticsEventLogger.MessageListener sink) {
        this.sink = sink;
        this.sdk = sdk;
        eventListener = new NamedEventListener(this);
        // hand the listener to the measurement SDK
        sdk.q(eventListener);
    }

    public static AnalyticsEventLogger.MessageListener getSink(LoggedEventTracker tracker) {
        return tracker.sink;
    }

}
