/*
 * Filters measurement events by name and forwards each accepted one to the tracker's sink as a
 * Bundle with a single "events" string. That string holds the result of zzha.a, or the original
 * name when that result is null.
 */
package analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzha;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {

    public final EventTracker tracker;

    public FilteredEventListener(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // only fire when we care about getting this event
        if (!tracker.eventNames.contains(name)) {
            return;
        }
        Bundle result = new Bundle();
        zzjb state = EventNames.INTERNAL_STATE;
        String mappedName = zzha.a(name);
        result.putString("events", mappedName != null ? mappedName : name);
        // Origin, params and timestamp are dropped; the sink receives only the one-entry bundle,
        // with 2 as the first argument.
        EventTracker.getSink(tracker).onMessage(2, result);
    }
}
