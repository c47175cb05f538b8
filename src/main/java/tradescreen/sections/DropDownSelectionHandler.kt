/*
 * Adapts a dropdown and price callback into the four-argument onSelected callback. It adds the two
 * option strings picked by the indexes it was built with.
 */
package tradescreen.sections

import com.zenvozo.price.api.data.models.PriceGrid
import app.popup.DropdownItem

internal class DropDownSelectionHandler(
    private val onSelected: (DropdownItem, PriceGrid.PriceSummary, String, String) -> Unit,
    private val firstOptions: List<String>,
    private val firstIndex: Int,
    private val secondOptions: List<String>,
    private val secondIndex: Int,
) : (DropdownItem, PriceGrid.PriceSummary) -> Unit {
    override fun invoke(dropDown: DropdownItem, price: PriceGrid.PriceSummary) {
        // The indexes are looked up only when invoked, so an out-of-range index throws
        // IndexOutOfBoundsException at that point.
        onSelected(
            dropDown,
            price,
            firstOptions[firstIndex],
            secondOptions[secondIndex],
        )
    }
}
