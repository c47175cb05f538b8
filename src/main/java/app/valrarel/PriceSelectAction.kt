/*
 * Passes a chosen price to onSelect, then copies that price's clarity and color strings into the
 * two text states. The callback runs before the states change, so it still sees the previous text
 * values.
 */
package app.valrarel

import androidx.compose.runtime.MutableState
import com.zenvozo.price.api.data.models.DiamondPrice

class PriceSelectAction(
    private val onSelect: (DiamondPrice) -> Unit,
    private val clarity: MutableState<String>,
    private val color: MutableState<String>
) : (DiamondPrice) -> Unit {
    override fun invoke(price: DiamondPrice) {
        onSelect(price)
        clarity.value = price.clarity
        color.value = price.color
    }
}
