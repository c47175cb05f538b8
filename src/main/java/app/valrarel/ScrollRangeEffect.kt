/*
 * Passes an index and offset pair to lazyState.J only when lazyState.e() is false. Otherwise it
 * does nothing.
 */
package app.valrarel

import y.y_2

class ScrollRangeEffect(
    private val lazyState: y_2
) {
    suspend operator fun invoke(pair: Pair<Int, Int>) {
        if (!lazyState.e()) {
            val (index, itemScrollOffset) = pair
            lazyState.J(index, itemScrollOffset)
        }
    }
}
