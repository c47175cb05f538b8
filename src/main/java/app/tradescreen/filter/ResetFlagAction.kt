/*
 * Copies checked into isSpecificSize, then always empties sizeFrom2 and sizeTo2, resets size2 to
 * 1.00 - 1.49 and marks the size correct.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class ResetFlagAction(private val state: AdditionalFilterState) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.isSpecificSize.value = checked
        state.isSizeCorrect.value = true
        state.sizeFrom2.value = ""
        state.sizeTo2.value = ""
        state.size2.value = "1.00 - 1.49"
    }
}
