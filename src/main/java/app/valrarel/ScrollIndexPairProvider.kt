/*
 * Returns lazyState.r() paired with lazyState.s(), read fresh on every call.
 */
package app.valrarel

import y.y_2

class ScrollIndexPairProvider(
    private val lazyState: y_2
) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        lazyState.r() to lazyState.s()
}
