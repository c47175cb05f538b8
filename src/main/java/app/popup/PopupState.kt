package app.popup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment

/**
 * Whether a [CustomPopup] is shown, and where its last placement put it: the horizontal side it is
 * aligned to and whether it opens upwards (isFitsEnd: it did not fit below its anchor).
 */
class PopupState(isVisible: Boolean) {
    private val visible = mutableStateOf(isVisible)
    val isVisible: Boolean get() = visible.value
    var alignment: Alignment.Horizontal by mutableStateOf(Alignment.Start)
        private set
    var isFitsEnd by mutableStateOf(false)
        private set

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }

    fun updateAlignment(alignment: Alignment.Horizontal) {
        this.alignment = alignment
    }

    fun updateIsFitsEnd(isFitsEnd: Boolean) {
        this.isFitsEnd = isFitsEnd
    }
}
