/*
 * Replaces the filter state's eyeClean list with the list it receives, with no checks.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class ColorListSetter(val state: TradeScreenViewModel.AdditionalFilterState) :
    (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        state.eyeClean.value = value
    }
}
