/*
 * Sets the isWhiteIncActive dialog flag to true; this class never clears it again.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class ToggleEnabler(
    private val dialogStates: TradeScreenViewModel.DialogStates,
) : () -> Unit {
    override fun invoke() {
        dialogStates.isWhiteIncActive.value = true
    }
}
