/*
 * Replaces the filter state's rapSpecGia list with the list it receives, with no checks.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class ListValueSetter(val state: TradeScreenViewModel.AdditionalFilterState) : (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        state.rapSpecGia.value = value
    }
}
