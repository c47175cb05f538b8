/*
 * Sets the shade filter to the given list and clears the noBGM flag that SelectionChangeAction
 * sets.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class ListLoadAction(private val state: AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        state.shades.value = list
        state.noBGM.value = false
    }
}
