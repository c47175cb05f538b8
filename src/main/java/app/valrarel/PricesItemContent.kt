/*
 * Serves as lazy-list item content that renders a ColorHeaderCell for colors[index]. The cell is
 * marked selected when its color equals selectedColor's value, and index must be within colors.
 */
package app.valrarel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class PricesItemContent(
    private val colors: List<String>,
    private val showHeader: Boolean,
    private val selectedColor: MutableState<String>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        ColorHeaderCell(
            text = colors[index],
            showDivider = showHeader,
            selected = colors[index] == selectedColor.value
        )
    }
}
