/*
 * Wraps a two-argument selection callback as a function object. Invoking it or calling
 * onDropDownPriceSelected passes the item and price straight to onSelect.
 */
package app.valrarel

import app.popup.DropdownItem
import com.zenvozo.price.api.data.models.DiamondPrice

class DropDownPriceHandler(private val onSelect: (item: DropdownItem, price: DiamondPrice) -> Unit) : (item: DropdownItem, price: DiamondPrice) -> Unit {

    override fun invoke(item: DropdownItem, price: DiamondPrice) {
        onDropDownPriceSelected(item = item, price = price)
    }

    fun onDropDownPriceSelected(item: DropdownItem, price: DiamondPrice) {
        onSelect.invoke(item, price)
    }

}
