/*
 * Stores the availability selection and derives two flags from membership, e.g. a list holding
 * only cashPriceOnlyOption sets cashPriceOnly true and onlyAvailableDiamonds false.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class SelectionListAction(
    private val state: AdditionalFilterState,
    private val cashPriceOnlyOption: String,
    private val onlyAvailableOption: String
) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        state.cashPriceOnly.value = list.contains(cashPriceOnlyOption)
        state.onlyAvailableDiamonds.value = list.contains(onlyAvailableOption)
        state.availability.value = list
    }
}
