/*
 * Renders the filter section at a lazy list index, expanding it only when its title equals the
 * shared selected title.
 */
package app.tradescreen.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ItemListRenderer(
    private val items: List<FilterSectionContent>,
    private val selectedTitle: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Tapping the open section stores an empty title and collapses it, while tapping another
        // opens that one, so at most one title is open.
        FilterSection(
            isExpanded = selectedTitle.value == item.title,
            title = item.title,
            defaultFilterChanged = item.isDefaultFilterChanged.value,
            isFilterRequired = item.isFilterRequired,
            isFilterPredefined = item.isFilterPredefined,
            onResetClick = item.onResetClick,
            onClick = { selectedTitle.value = if (selectedTitle.value == item.title) "" else item.title },
            content = item.content
        )
    }
}
