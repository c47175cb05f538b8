/*
 * Installs tap detection on a pointer input scope, and each tap runs a PriceCellClickAction built
 * from the stored popup state, price callback, price and expanded state. run suspends while
 * detectTapGestures listens for taps, so it must be called from a coroutine that owns the scope,
 * such as a pointerInput block.
 */
package app.valrarel

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zenvozo.price.api.data.models.DiamondPrice
import app.popup.PopupState

class PriceCellEffect(
    private val popupState: PopupState,
    private val onPriceSelect: (DiamondPrice) -> Unit,
    private val price: DiamondPrice,
    private val expanded: MutableState<Boolean>
) {
    suspend fun run(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = PriceCellClickAction(popupState, onPriceSelect, price, expanded))
    }
}
