package app.events

import android.content.Context
import app.analytics4.ReportableEvent
import app.storage.StorageFactory

/**
 * Reports a screen's analytics event through the app's analytics executor.
 */
object AnalyticsSender {

    fun send(context: Context, event: ReportableEvent) {
        StorageFactory.provideAnalyticsExecutor(context).reportEvent(event)
    }
}
