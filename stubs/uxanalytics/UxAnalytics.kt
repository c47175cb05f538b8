package uxanalytics

import android.content.Context
import app.analytics4.ReportableEvent

/**
 * Stand-in for the UX-analytics service (session replay), which can't be had here: it takes the
 * events the screens send and keeps nothing.
 */
object UxAnalytics {
    @Suppress("UNUSED_PARAMETER")
    fun send(context: Context, event: ReportableEvent) {
    }
}
