/*
 * Ignores each event's name and details; every call only writes one fixed line to the Crashlytics
 * log and forwards nothing.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseSkipListener implements AnalyticsEventListener {

    @Override
    public void logEvent(final String eventName, final Bundle details) {
        FirebaseCrashlytics.getInstance().log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
