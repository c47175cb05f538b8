/*
 * Returns the index of each entry in the list that the provider's layout reports, after dropping
 * at most one entry from each end by the checks below. An empty list gives an empty result.
 */
package app.tradescreen.filter

import u2.n_2
import u2.r_2
import z.h0_2

internal class IndexListComputer(private val provider: h0_2) : () -> List<Int> {
    override fun invoke(): List<Int> {
        val layout = provider.p()
        val visibleItems = layout.c()
        if (visibleItems.isEmpty()) return emptyList()

        // Keep only the items that are fully inside the viewport.
        val indices = visibleItems.toMutableList()
        val last = indices.last()
        // Example: if e() + f() is 1000 and the last entry's summed value is 1010, that entry is
        // dropped.
        if (n_2.j(last.b()) + r_2.g(last.a()) > layout.e() + layout.f()) {
            indices.removeLast()
        }
        // firstOrNull is needed because dropping the last entry can empty a one-entry list.
        val first = indices.firstOrNull()
        if (first != null && n_2.j(first.b()) < layout.f()) {
            indices.removeFirst()
        }
        return indices.map { it.index }
    }
}
