/*
 * Tap handler bound to one price summary. It ignores the tap offset, marks the dropdown open, then
 * passes the stored price to onSelect.
 */
package tradescreen.sections

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zenvozo.price.api.data.models.PriceGrid

internal class SelectPriceAction(
    private val onSelect: (PriceGrid.PriceSummary) -> Unit,
    private val price: PriceGrid.PriceSummary,
    private val isDropdownOpen: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isDropdownOpen.value = true
        onSelect(price)
    }
}
