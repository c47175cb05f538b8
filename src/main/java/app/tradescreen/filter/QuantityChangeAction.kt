/*
 * Writes accepted text into ratioTo, the upper ratio bound, as typed; otherwise the earlier value
 * stays untouched.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState
import x20.r_2

class QuantityChangeAction(private val state: AdditionalFilterState) : (String) -> Unit {
    override fun invoke(str: String) {
        // only numeric or empty input is accepted
        if (r_2.j(str) != null || str.isEmpty()) {
            state.ratioTo.value = str
        }
    }
}
