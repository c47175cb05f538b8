/*
 * Replaces the polish list, then clears the finish text to "", so any change to polish resets
 * finish.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class PriceListSetter(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        state.polish.value = value
        state.finish.value = ""
    }
}
