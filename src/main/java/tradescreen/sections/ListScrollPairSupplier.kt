/*
 * Returns a lazy list's first visible item index and the pixel offset within that item as a pair.
 */
package tradescreen.sections

import androidx.compose.foundation.lazy.LazyListState

internal class ListScrollPairSupplier(
    private val listState: LazyListState,
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> {
        return Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
    }
}
