/*
 * Writes text to state.tableTo only if r_2.j returns non-null or the text is empty; other input is
 * ignored.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.AdditionalFilterState
import x20.r_2

internal class FilterTextUpdater(private val state: AdditionalFilterState) : (String) -> Unit {
    override fun invoke(it: String) {
        if (r_2.j(it) != null || it.isEmpty()) {
            state.tableTo.value = it
        }
    }
}
