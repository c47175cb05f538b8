/*
 * Removes the given value from whiteInclusions and writes the result back as a new value.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class KeywordAppender(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (String) -> Unit {
    override fun invoke(value: String) {
        state.whiteInclusions.value = state.whiteInclusions.value.minus(value)
    }
}
