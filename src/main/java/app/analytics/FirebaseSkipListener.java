package app.analytics;

import android.os.Bundle;

import crashreport.Crashlytics;

public class FirebaseSkipListener implements AnalyticsEventListener {

    @Override
    public void logEvent(final String eventName, final Bundle details) {
        Crashlytics.getInstance().log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
