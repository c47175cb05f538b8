/*
 * Replaces the cut list, then clears the finish text to "", so any change to cut resets finish.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class HistoryListSetter(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        state.cut.value = value
        state.finish.value = ""
    }
}
