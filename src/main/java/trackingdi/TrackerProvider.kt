package trackingdi

import android.content.Context
import app.analytics4.Analytics
import app.analytics4.ReportableEvent
import app.storage.StorageFactory

/**
 * The event tracker of the diamond screens: their events are counted events,
 * reported through the app's analytics.
 */
object TrackerProvider {

    class EventTracker(private val analytics: Analytics) {
        fun trackEvent(event: ReportableEvent) = analytics.reportEvent(event)

        fun reportEvent(event: ReportableEvent) = analytics.reportEvent(event)
    }

    fun provideEventTracker(context: Context) = EventTracker(StorageFactory.provideAnalyticsExecutor(context))
}
