/*
 * Wraps a two-argument callback as a function object and passes the dropdown item and the price to
 * onSelect unchanged and in the same order.
 */
package app.valrarel

import com.zenvozo.price.api.data.models.DiamondPrice
import app.popup.DropdownItem

class DropDownSelectAction(
    private val onSelect: (DropdownItem, DiamondPrice) -> Unit
) : (DropdownItem, DiamondPrice) -> Unit {
    override fun invoke(dropDown: DropdownItem, price: DiamondPrice) {
        onSelect(dropDown, price)
    }
}
