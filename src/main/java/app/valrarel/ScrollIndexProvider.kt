/*
 * Returns listState.m() again on each call, so the result is never cached.
 */
package app.valrarel

import t.o1_2

class ScrollIndexProvider(
    private val listState: o1_2
) : () -> Int {
    override fun invoke(): Int =
        listState.m()
}
