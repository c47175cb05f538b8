/*
 * Forwards measurement events to the LoggedEventTracker's sink as a Bundle holding the event name,
 * its timestamp and the params bundle it arrived with.
 */
package analytics2;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class NamedEventListener implements AppMeasurementSdk.OnEventListener {

    public final LoggedEventTracker tracker;

    public NamedEventListener(LoggedEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // Events with a null origin, or with a name that EventNames.isValidEventName rejects, are
        // dropped before any Bundle is built.
        if (origin == null || !EventNames.isValidEventName(name))
            return;


        Bundle result = new Bundle();
        result.putString("name", name);
        result.putLong("timestampInMillis", timestampInMillis);
        result.putBundle("params", params);

        LoggedEventTracker.getSink(tracker).onMessage(3, result);
    }

}
