/*
 * Connects an AppMeasurementSdk to a message sink. The constructor builds a FilteredEventListener
 * that points back to this tracker and passes it to sdk.q. The listener later reads eventNames
 * and, through getSink, the sink.
 */
package analytics2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

import analytics.AnalyticsEventLogger;

public final class EventTracker {

    public final AppMeasurementSdk sdk;
    public final AnalyticsEventLogger.MessageListener sink;
    public final FilteredEventListener eventListener;
    /**
     * Starts empty; FilteredEventListener forwards only events whose name is in this set.
     */
    public final Set<String> eventNames;

    public EventTracker(AppMeasurementSdk sdk, AnalyticsEventLogger.MessageListener sink) {
        this.sink = sink;
        this.sdk = sdk;
        eventNames = new HashSet<>();
        eventListener = new FilteredEventListener(this);
        // hand the listener to the measurement SDK
        sdk.q(eventListener);
    }

    public static AnalyticsEventLogger.MessageListener getSink(EventTracker tracker) {
        return tracker.sink;
    }

}
