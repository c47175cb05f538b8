/*
 * Writes the given boolean straight into the filter state's isGreenStar flag, with no checks.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class ModeSetter(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.isGreenStar.value = value
    }
}
