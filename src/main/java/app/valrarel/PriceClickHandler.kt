/*
 * Acts as a price-selection callback that first calls onPrice and then stores the price's clarity
 * and color in the given states. Because of that order, onPrice still sees the previous state
 * values.
 */
package app.valrarel

import androidx.compose.runtime.MutableState
import com.zenvozo.price.api.data.models.DiamondPrice

class PriceClickHandler(
    private val onPrice: (DiamondPrice) -> Unit,
    private val clarity: MutableState<String>,
    private val color: MutableState<String>,
) : (DiamondPrice) -> Unit {

    override fun invoke(price: DiamondPrice) {
        onPriceSelected(price)
    }

    fun onPriceSelected(price: DiamondPrice) {
        onPrice.invoke(price)
        clarity.value = price.clarity
        color.value = price.color
    }

}
