/*
 * Handles a tap on a price selection. It sets expanded to true, passes that value to the popup's
 * setVisible, and then hands the captured price to onPriceSelect.
 */
package app.valrarel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zenvozo.price.api.data.models.DiamondPrice
import app.popup.PopupState

class PriceSelectionClickAction(
    private val popupState: PopupState,
    private val onPriceSelect: (DiamondPrice) -> Unit,
    private val price: DiamondPrice,
    private val expanded: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        expanded.value = true
        // The state was set just above, so the popup is always asked to show here.
        popupState.setVisible(expanded.value)
        onPriceSelect(price)
    }
}
