/*
 * A no-argument callback that resets the drag-and-drop list state when invoked.
 */
package app.compare

import dragdrop.DragDropListState

private class DismissAction(
    private val dragDropState: DragDropListState,
) : () -> Unit {
    override fun invoke() = dragDropState.reset()
}
