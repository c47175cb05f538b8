/*
 * Replaces the girdle filter with the list given, discarding the previous selection entirely.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class ItemsUpdateAction(private val state: AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        state.girdle.value = list
    }
}
