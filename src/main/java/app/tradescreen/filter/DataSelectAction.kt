/*
 * Switches the average price type to Data, clearing the entered price only when the type actually
 * changes.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class DataSelectAction(private val state: AdditionalFilterState) : () -> Unit {
    override fun invoke() {
        if (state.averagePriceType.value != "Data") {
            state.averagePrice.value = ""
        }
        state.averagePriceType.value = "Data"
    }
}
