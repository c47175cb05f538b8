/*
 * Sets the isOpenIncActive dialog flag to true; this class never clears it again.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class FilterEnabler(
    private val dialogStates: TradeScreenViewModel.DialogStates,
) : () -> Unit {
    override fun invoke() {
        dialogStates.isOpenIncActive.value = true
    }
}
