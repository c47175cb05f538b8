/*
 * Applies an index and offset pair. When lazyState.e() is false, it passes both values to
 * lazyState.J. Otherwise it only flips the expanded flag.
 */
package app.valrarel

import androidx.compose.runtime.MutableState
import y.y_2

class ScrollIndexEffect(
    private val lazyState: y_2,
    private val expanded: MutableState<Boolean>
) {
    suspend operator fun invoke(pair: Pair<Int, Int>) {
        if (!lazyState.e()) {
            val (index, offset) = pair
            lazyState.J(index, offset)
        } else {
            expanded.value = !expanded.value
        }
    }
}
