/*
 * Sets the isRoughSourceActive dialog flag to true; nothing in this class ever sets it back to
 * false.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class DefaultEnabler(
    private val dialogStates: TradeScreenViewModel.DialogStates,
) : () -> Unit {
    override fun invoke() {
        dialogStates.isRoughSourceActive.value = true
    }
}
