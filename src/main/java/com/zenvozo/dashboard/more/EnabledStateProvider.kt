/*
 * Computes an enabled flag from a menu list and a boolean state.
 */
package com.zenvozo.dashboard.more

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.favoritemenu.FavoriteMenuItem

internal class EnabledStateProvider(
    private val menuItems: State<List<FavoriteMenuItem>?>,
    private val state: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null list counts as size 0. A true flag gives true even then, because of the
        // right-hand branch.
        return menuItems.value?.size ?: 0 > 0 && state.value || state.value
    }
}
