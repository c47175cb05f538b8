/*
 * Flips isShadeContains without touching noBGM, unlike ResetAndToggleAction, which also clears it.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class ToggleAction(private val state: AdditionalFilterState) : () -> Unit {
    override fun invoke() {
        state.isShadeContains.value = !state.isShadeContains.value
    }
}
