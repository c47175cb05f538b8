/*
 * Keeps the compare-list screen state in a Compose state holder and rearranges its diamond lists.
 * `replaceDiamonds` installs a whole new `ScreenState`. The other methods change the lists of the
 * current state in place, so they act on whatever list `replaceDiamonds` installed last.
 */
package com.zenvozo.diamonds.impl.compare

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Diamond
import app.compare.ScreenState

class CompareListViewModel : ErrorHandlingViewModel() {


    private val _state = mutableStateOf(ScreenState())

    val state: ScreenState
        get() = _state.value

    fun addCompareId(element: String) {
        state.expandedLines.add(element)
    }

    fun replaceDiamonds(diamonds: List<Diamond>) {
        setState(state.copy(diamonds = diamonds.toMutableStateList()))
    }

    /**
     * Takes the item out at `from` and inserts it at `to`, counted after the removal. For example,
     * [A,B,C] with `from` 0 and `to` 2 becomes [B,C] and then [B,C,A]. An out-of-range index
     * throws.
     */
    fun moveDiamond(from: Int, to: Int) {
        state.diamonds.let {
            it.add(to, it.removeAt(from))
            state.diamonds = it
        }
    }

    /**
     * Moves the item between the two lists. Unpinning puts it at the front of `diamonds`, and
     * pinning appends it to the end of `pinnedDiamonds`.
     */
    fun toggleDiamond(item: Diamond) {
        if (state.pinnedDiamonds.contains(item)) {
            state.pinnedDiamonds = state.pinnedDiamonds.apply { remove(item) }
            state.diamonds.add(0, item)
        } else {
            state.diamonds = state.diamonds.apply { remove(item) }
            state.pinnedDiamonds.add(item)
        }
    }

    private fun setState(state: ScreenState) {
        _state.value = state
    }

    class CompareListViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        override fun <T:ViewModel> create(modelClass: Class<T>): T {
            return CompareListViewModel() as T
        }
    }
}
