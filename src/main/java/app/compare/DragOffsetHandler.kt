/*
 * Passes a drag's starting position to the drag-and-drop list state, as a callback that takes an
 * Offset.
 */
package app.compare

import androidx.compose.ui.geometry.Offset
import dragdrop.DragDropListState

internal class DragOffsetHandler(
    private val dragDropState: DragDropListState,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        dragDropState.onDragStart(offset)
    }
}
