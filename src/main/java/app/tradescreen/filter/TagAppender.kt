/*
 * Removes the given value from openInclusions and writes the result back as a new value.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class TagAppender(private val state: TradeScreenViewModel.AdditionalFilterState) : (String) -> Unit {
    override fun invoke(value: String) {
        state.openInclusions.value = state.openInclusions.value.minus(value)
    }
}
