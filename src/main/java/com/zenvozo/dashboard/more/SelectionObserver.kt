/*
 * Stores the received destination-and-string pair as the selection and opens the dialog that
 * ClearSelectionAction and ResetStateAction later close.
 */
package com.zenvozo.dashboard.more

import app.favoritemenu.MenuDestination

internal class SelectionObserver(private val activity: DashboardMoreMenuActivity) : (Pair<MenuDestination, String>) -> Unit {
    override fun invoke(it: Pair<MenuDestination, String>) {
        (viewModelOf(activity) as DashboardMoreMenuViewModel).run {
            state.selection.value = it
            state.isDialogVisible.value = true
        }
    }
}
