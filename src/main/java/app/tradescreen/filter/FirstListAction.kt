/*
 * Stores the selected list as the intensity filter, replacing any earlier selection without
 * merging.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class FirstListAction(private val state: AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        state.intensity.value = list
    }
}
