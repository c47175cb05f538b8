/*
 * Marks the average price dialog as active; invoking it again leaves the flag true.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.DialogStates

class FlagEnableAction(private val dialogStates: DialogStates) : () -> Unit {
    override fun invoke() {
        dialogStates.isAveragePriceActive.value = true
    }
}
