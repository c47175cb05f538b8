/*
 * Applies a ratio preset: the first preset fills both bounds, the second fills only the lower
 * bound, and any other string clears both; the chosen string is then stored as the selected ratio.
 */
package app.tradescreen.filter

import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class PresetSelectAction(
    private val presetOne: String,
    private val state: AdditionalFilterState,
    private val fromOne: Double,
    private val toOne: Double,
    private val presetTwo: String,
    private val fromTwo: Double
) : (String) -> Unit {
    override fun invoke(str: String) {
        // This is checked before presetTwo, so if both presets are equal the first branch wins.
        if (str == presetOne) {
            state.ratioFrom.value = NumberUtils.formatWithSuffixDecimal(fromOne)
            state.ratioTo.value = NumberUtils.formatWithSuffixDecimal(toOne)
        } else if (str == presetTwo) {
            state.ratioFrom.value = NumberUtils.formatWithSuffixDecimal(fromTwo)
            state.ratioTo.value = ""
        } else {
            state.ratioFrom.value = ""
            state.ratioTo.value = ""
        }
        state.selectedRatio.value = str
    }
}
