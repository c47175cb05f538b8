/*
 * Supplies the ScrollState's current pixel scroll value, read fresh on each call.
 */
package tradescreen.sections

import androidx.compose.foundation.ScrollState

internal class FirstVisibleIndexSupplier(
    private val scrollState: ScrollState,
) : () -> Int {
    override fun invoke(): Int = scrollState.value
}
