/*
 * Replaces the filter state's gradingReport list with the list it receives, with no checks.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class NameListSetter(private val state: TradeScreenViewModel.AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        state.gradingReport.value = value
    }
}
