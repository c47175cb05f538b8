/*
 * Appends a graphics layer that shifts a list item vertically by the drag target offset while it
 * is the dragged item, and leaves it at zero offset and full opacity otherwise.
 */
package app.compare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import dragdrop.DragDropListState

internal class HighlightModifier(
    private val dragState: DragDropListState,
    private val index: Int,
) {

    @Composable
    fun Modifier.composeHighlight(): Modifier {
        // Only the item currently being dragged is offset
        val offset = if (dragState.draggedIndex == index) dragState.getTargetOfsset() else null
        // Remembered per offset and receiver, so a new layer block is built only when either one
        // changes.
        val layerBlock =
            remember(offset, this) {
                return@remember fun GraphicsLayerScope.() {
                    translationY = offset ?: 0f
                    alpha = 1f
                }
            }

        // Returns the receiver's chain with the layer appended.
        return this.graphicsLayer(layerBlock)
    }
}
