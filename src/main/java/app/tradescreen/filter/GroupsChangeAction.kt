/*
 * Replaces the culet filter with the given list; an empty list leaves culet empty.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class GroupsChangeAction(private val state: AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        state.culet.value = list
    }
}
