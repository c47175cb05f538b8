/*
 * Suspending effect that moves a lazy list to a given item index and in-item offset, unless it is
 * already scrolling.
 */
package tradescreen.sections

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToPairEffect(
    private val listState: LazyListState,
) {
    suspend operator fun invoke(index: Pair<Int, Int>) {
        if (!listState.isScrollInProgress) {
            listState.scrollToItem(index.first, index.second)
        }
    }
}
