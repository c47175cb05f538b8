/*
 * Handles each drag movement. It consumes the pointer change, passes the offset to the
 * drag-and-drop state, then uses a MutableState holding the auto-scroll job to decide whether to
 * scroll. While the stored job is still active, this handler never launches a second scroll.
 */
package app.compare

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import dragdrop.DragDropListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DragScrollHandler(
    private val dragDropState: DragDropListState,
    private val autoScrollJob: MutableState<Job?>,
    private val pointerScope: PointerInputScope,
    private val scope: CoroutineScope,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Consuming the change marks this movement as handled for other pointer input handlers.
        change.consume()
        dragDropState.onDrag(offset)
        // An auto-scroll that is still running is left alone
        if (autoScrollJob.value?.isActive == true) return

        // The state computes the scroll amount after onDrag has taken the newest offset.
        val scrollAmount = dragDropState.getAutoScrollOffset()
        if (scrollAmount != 0f) {
            // Each launch scrolls once by the amount, and a negative amount scrolls backward; for
            // example, -12f moves the list back 12 pixels. The job is stored so that later moves
            // skip launching while it runs.
            autoScrollJob.value = scope.launch {
                dragDropState.lazyListState.scrollBy(scrollAmount)
            }
        } else {
            autoScrollJob.value?.cancel()
        }
    }
}
