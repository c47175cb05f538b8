/*
 * Updates depthFrom only when r_2.j gives non-null for the text or the text is empty; otherwise
 * the old value stays.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel
import x20.r_2

class FirstFieldSetter(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (String) -> Unit {
    override fun invoke(value: String) {
        if (r_2.j(value) != null || value.isEmpty()) {
            state.depthFrom.value = value
        }
    }
}
