/*
 * Stores any text in size2 without the r_2.j check that the other field setters apply.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class ThirdTextSetter(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (String) -> Unit {
    override fun invoke(value: String) {
        state.size2.value = value
    }
}
