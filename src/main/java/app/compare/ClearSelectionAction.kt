/*
 * A no-argument callback that resets the given drag-and-drop list state.
 */
package app.compare

import dragdrop.DragDropListState

internal class ClearSelectionAction(
    private val dragDropState: DragDropListState,
) : () -> Unit {
    override fun invoke() {
        dragDropState.reset()
    }
}
