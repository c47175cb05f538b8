/*
 * Suspending effect that moves a ScrollState to the pixel position matching a lazy list position.
 * It must be called from a coroutine.
 */
package tradescreen.sections

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import logging.Logger

internal class ScrollToIndexEffect(
    private val scrollState: ScrollState,
    private val listState: LazyListState,
) {
    suspend operator fun invoke(index: Pair<Int, Int>) {
        // Skipped while the ScrollState is already scrolling, so an ongoing scroll is not
        // interrupted.
        if (scrollState.isScrollInProgress) {
            return
        }

        // Treats every item as the size of the first visible one; with nothing visible it returns.
        // Example: size 120 and pair (3, 40) give 400 pixels.
        val firstItemSize = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: return
        // Converts the list position (item index and in-item offset) into a pixel scroll position
        val offset = firstItemSize * index.first + index.second
        Logger.debug("Index: ${index.first}, it: $index, offset: $offset")
        scrollState.scrollTo(offset)
    }
}
