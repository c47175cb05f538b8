/*
 * Handles a price selection in two steps. It first writes the two option strings picked by the
 * stored indexes into shared selection states. It then forwards the price.
 */
package tradescreen.sections

import androidx.compose.runtime.MutableState
import com.zenvozo.price.api.data.models.PriceGrid

internal class PriceSelectionHandler(
    private val firstSelected: MutableState<String>,
    private val firstOptions: List<String>,
    private val firstIndex: Int,
    private val secondSelected: MutableState<String>,
    private val secondOptions: List<String>,
    private val secondIndex: Int,
    private val onPriceSelected: (PriceGrid.PriceSummary) -> Unit,
) : (PriceGrid.PriceSummary) -> Unit {
    override fun invoke(price: PriceGrid.PriceSummary) {
        firstSelected.value = firstOptions[firstIndex]
        secondSelected.value = secondOptions[secondIndex]
        // Runs last, so the callback and any recomposition it triggers already see both updated
        // selection values.
        onPriceSelected(price)
    }
}
