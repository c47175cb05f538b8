/*
 * Logs the remove event, calls confirmRemoveMenu, then clears the selection and hides the dialog.
 */
package com.zenvozo.dashboard.more

import events.send
import app.navigation2.FavoriteMenuEvents
import report.AnalyticsEvent

internal class ResetStateAction(private val activity: DashboardMoreMenuActivity) : () -> Unit {
    override fun invoke() {
        send(activity, AnalyticsEvent(FavoriteMenuEvents.removeEvent(), currentUserOf(activity)))
        (viewModelOf(activity) as DashboardMoreMenuViewModel).run {
            confirmRemoveMenu()
            // This runs after confirmRemoveMenu returns, so the selection is still set during that
            // call.
            state.selection.value = null
            state.isDialogVisible.value = false
        }
    }
}
