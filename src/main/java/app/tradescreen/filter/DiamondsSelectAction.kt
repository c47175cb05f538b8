/*
 * Switches the average price type to Diamonds; the entered price is cleared only when switching
 * from another type.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class DiamondsSelectAction(private val state: AdditionalFilterState) : () -> Unit {
    override fun invoke() {
        if (state.averagePriceType.value != "Diamonds") {
            state.averagePrice.value = ""
        }
        state.averagePriceType.value = "Diamonds"
    }
}
