/*
 * Removes the given value from locations and writes the result back as a new value.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class SelectionAppender(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (String) -> Unit {
    override fun invoke(it: String) {
        state.locations.value = state.locations.value.minus(it)
    }
}
