/*
 * Provides helpers for drag-and-drop lists: an item's end offset, lookup of a visible item by
 * absolute index, and a remembered DragDropListState.
 */
package dragdrop

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun LazyListItemInfo.offsetEnd() = offset + size

inline fun LazyListState.itemAtIndex(absoluteIndex: Int): LazyListItemInfo? {
    // For example, if the first visible index is 10, absolute index 12 maps to visible entry 2.
    // Indexes outside the visible window give null, and first() throws when nothing is visible.
    val firstVisibleAbsoluteIndex = layoutInfo.visibleItemsInfo.first().index
    return layoutInfo.visibleItemsInfo.getOrNull(absoluteIndex - firstVisibleAbsoluteIndex)
}

@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit
): DragDropListState {
    // remember has no keys, so later lazyListState or onMove arguments are ignored.
    return remember { DragDropListState(lazyListState = lazyListState, onMove = onMove) }
}
