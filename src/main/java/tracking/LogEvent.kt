package tracking

import android.content.Context
import app.analytics4.ReportableEvent
import trackingdi.TrackerProvider

/** Sends an analytics event through the app's event tracker. */
fun logEvent(context: Context, event: ReportableEvent) {
    TrackerProvider.provideEventTracker(context).trackEvent(event)
}
