/*
 * Replaces the symmetry list, then clears the finish text to "", so any change to symmetry resets
 * finish.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class ShapeListSetter(private val state: TradeScreenViewModel.AdditionalFilterState) :
    (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        state.symmetry.value = value
        state.finish.value = ""
    }
}
