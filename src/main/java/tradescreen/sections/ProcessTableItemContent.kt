/*
 * Renders the color header cell for one lazy list index. The cell is highlighted when its text
 * equals the shared selected string.
 */
package tradescreen.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ProcessTableItemContent(
    private val items: List<String>,
    private val selected: MutableState<String>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        ColorHeaderCell(
            color = items[index],
            isHighlighted = items[index] == selected.value,
        )
    }
}
