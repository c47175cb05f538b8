/*
 * Holds the state of one drag that reorders a lazy list. onDragStart picks the visible item under
 * the pointer, and onDrag adds up vertical movement and calls onMove whenever the dragged bounds
 * pass a neighbour. reset clears the drag. draggedItem keeps the layout from the start of the
 * drag, while draggedIndex follows the item as it moves, and the auto-scroll and target-offset
 * getters are derived from both.
 */
package dragdrop

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.Job

class DragDropListState(
    val lazyListState: LazyListState,
    val onMove: (Int, Int) -> Unit
) {
    /**
     * These are the bounds captured at drag start, not the item's current layout position.
     */
    val draggedRange: Pair<Int, Int>?
        get() = draggedItem?.let { Pair(it.offset, it.offsetEnd()) }

    // Item that was under the pointer when the drag started.
    var draggedItem: LazyListItemInfo? by mutableStateOf<LazyListItemInfo?>(null)

    val currentItem: LazyListItemInfo?
        get() = draggedIndex?.let { lazyListState.itemAtIndex(it) }

    var dragOffset: Float by mutableStateOf(0f)
    private set

    var draggedIndex: Int? by mutableStateOf(null)
    private set

    fun onDragStart(offset: Offset) {
        // Only y is tested, and the range is inclusive, so a y on a shared edge picks the earlier
        // item.
        lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            offset.y.toInt() in item.offset..(item.offset + item.size)
        }?.also {
            draggedIndex = it.index
            draggedItem = it
        }
    }

    fun onDrag(offset: Offset) {
        dragOffset += offset.y
        draggedRange?.let { range ->
            val (start, end) = range
            // For example, start 200, end 300 and dragOffset -120 place the item at 80..180.
            val dragUpPos = start + dragOffset
            val dragDownPos = end + dragOffset
            currentItem?.let { currentItem ->
                val nextItem = lazyListState.layoutInfo.visibleItemsInfo.filter {
                    it.offset + it.size >= dragUpPos && it.offset <= dragDownPos && currentItem.index != it.index
                }.firstOrNull { item ->
                    (dragUpPos - currentItem.offset).let { if (it > 0f) dragDownPos > item.offsetEnd() else dragUpPos < item.offset }
                }
                if (nextItem != null) {
                    draggedIndex?.let { onMove(it, nextItem.index) }
                    // Tracking the new index makes the next onDrag compare against the moved item.
                    draggedIndex = nextItem.index
                }
            }
        }
    }

    fun getAutoScrollOffset(): Float {
        return draggedItem?.let { item ->
            val start = item.offset + dragOffset
            val end = item.offsetEnd() + dragOffset
            when {
                // The overshoot past the viewport edge in the drag direction, or 0 when the item
                // is inside the viewport.
                dragOffset > 0 -> ((end) - lazyListState.layoutInfo.viewportEndOffset).takeIf { it > 0 }
                dragOffset < 0 -> ((start) - lazyListState.layoutInfo.viewportStartOffset).takeIf { it < 0 }
                else -> null
            }
        } ?: 0f
    }

    fun getTargetOfsset(): Float? {
        return draggedIndex?.let {
            lazyListState.itemAtIndex(it)
        }?.let {
            (draggedItem?.offset ?: 0) + dragOffset - it.offset
        }
    }

    var autoScrollJob by mutableStateOf<Job?>(null)

    fun reset() {
        dragOffset = 0f
        draggedIndex = null
        draggedItem = null
        autoScrollJob?.cancel()
    }
}
