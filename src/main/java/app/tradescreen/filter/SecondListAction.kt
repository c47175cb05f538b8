/*
 * Replaces the finish filter with the given list, dropping whatever was selected before.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class SecondListAction(private val state: AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        state.finish.value = list
    }
}
