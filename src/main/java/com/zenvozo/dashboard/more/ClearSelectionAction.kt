/*
 * Unmarks the currently selected menu item, then hides the dialog.
 */
package com.zenvozo.dashboard.more

import androidx.compose.runtime.State
import app.favoritemenu.FavoriteMenuItem

internal class ClearSelectionAction(
    private val menuItems: State<List<FavoriteMenuItem>?>,
    private val activity: DashboardMoreMenuActivity
) : () -> Unit {
    override fun invoke() {
        // If the list is null, the selection is null or nothing matches, no item is unmarked and
        // only the dialog gets hidden.
        menuItems.value?.find {
            it.menuItem == (viewModelOf(activity) as DashboardMoreMenuViewModel).state.selection.value?.first
        }?.isElementSelected?.value = false
        (viewModelOf(activity) as DashboardMoreMenuViewModel).state.isDialogVisible.value = false
    }
}
