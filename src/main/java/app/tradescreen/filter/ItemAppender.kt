/*
 * Removes the given value from blackInclusions and writes the result back as a new value.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class ItemAppender(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (String) -> Unit {
    override fun invoke(value: String) {
        state.blackInclusions.value = state.blackInclusions.value.minus(value)
    }
}
