/*
 * Turns an index and offset pair into one combined value for listState.n. When listState.e() is
 * true, it instead flips the expanded flag.
 */
package app.valrarel

import androidx.compose.runtime.MutableState
import t.o1_2
import y.y_2

class ScrollOffsetEffect(
    private val listState: o1_2,
    private val lazyState: y_2,
    private val expanded: MutableState<Boolean>
) {
    suspend operator fun invoke(pair: Pair<Int, Int>) {
        if (!listState.e()) {
            // When lazyState.w().c() has no first entry, the method returns without moving
            // anything or toggling expanded.
            val size = lazyState.w().c().firstOrNull()?.a() ?: return
            val (index, itemScrollOffset) = pair
            // Pixel position derived from the first visible item and its offset
            val offset = size * index + itemScrollOffset
            l40.a_2.a.c("Index: $index, it: $pair, offset: $offset")
            listState.n(offset)
        } else {
            expanded.value = !expanded.value
        }
    }
}
