/*
 * Marks the view model as loading, then sends the favorite-menu load analytics event.
 */
package com.zenvozo.dashboard.more

import events.send
import app.navigation2.FavoriteMenuEvents
import report.AnalyticsEvent

internal class LaunchRequestAction(private val activity: DashboardMoreMenuActivity) : () -> Unit {
    override fun invoke() {
        (viewModelOf(activity) as DashboardMoreMenuViewModel).state.isLoading.value = true
        // The event carries the value that currentUserOf returns for this activity.
        send(activity, AnalyticsEvent(FavoriteMenuEvents.loadEvent(), currentUserOf(activity)))
    }
}
