package app.valrarel

import y.y_2

class ScrollOffsetTracker(
    private val lazyState: y_2
) {
    suspend fun invokeWithIndex(i: Int) {
        if (!lazyState.e()) {
            // Returns without scrolling when no first item exists, avoiding division by zero.
            val size = lazyState.w().c().firstOrNull()?.a() ?: return
            // Splits a pixel position into an item index and the offset inside that item
            val index = ((i - i % size) / size)
            val itemScrollOffset = (i - (size * index))
            l40.a_2.a.c("Index: $index, offset: $i, itemScrollOffset: $itemScrollOffset")
            lazyState.J(index, itemScrollOffset)
        }
    }
}
