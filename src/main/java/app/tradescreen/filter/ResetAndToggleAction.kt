/*
 * Clears noBGM and flips isShadeContains, so two calls restore the flag but leave noBGM false.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class ResetAndToggleAction(private val state: AdditionalFilterState) : () -> Unit {
    override fun invoke() {
        state.noBGM.value = false
        state.isShadeContains.value = !state.isShadeContains.value
    }
}
