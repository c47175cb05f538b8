/*
 * Composable renderer that draws one ClarityHeaderCell for the string at the given index of
 * values.
 */
package app.valrarel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import y.b_2

class PricesItemRenderer(
    private val values: List<String>,
    private val flag: Boolean,
    private val selected: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: b_2, index: Int) {
        // index must lie within values. The cell is marked selected only when its text equals
        // selected.value exactly, and reading that state here recomposes the cell when the
        // selection changes.
        ClarityHeaderCell(
            toggle = values[index],
            isColor = flag,
            selected = values[index] == selected.value
        )
    }
}
