/*
 * Removes the given value from roughSource and writes the result back as a new value.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class SelectionAdder(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (String) -> Unit {
    override fun invoke(value: String) {
        state.roughSource.value = state.roughSource.value.minus(value)
    }
}
