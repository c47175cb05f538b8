package tradescreen.sections

import androidx.compose.foundation.lazy.LazyListState
import logging.Logger

internal class ScrollToOffsetEffect(
    private val listState: LazyListState,
) {
    /**
     * Skips while the list is scrolling so the user's own scroll wins.
     */
    suspend operator fun invoke(index: Int) {
        if (listState.isScrollInProgress) {
            return
        }

        // An empty layout gives no item size, so nothing is scrolled.
        val firstItemSize =
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size
                ?: return

        // Splits the pixel scroll position into an item index and the offset inside that item
        val exactIndex = (index - index % firstItemSize) / firstItemSize
        val offset = index - exactIndex * firstItemSize

        Logger.debug("Index: $exactIndex, offset: $index, itemScrollOffset: $offset")
        listState.scrollToItem(exactIndex, offset)
    }
}
