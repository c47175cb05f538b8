/*
 * Draws a scrolling column with one row per entry of the modified filter list: the title and
 * values are read from the original search's filter, while the entry's flags decide strike-through
 * and which button the row ends with. The buttons hand the filter type back through the two
 * callbacks, leaving the list's update to the caller.
 */
package app.search.filter

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import search.filters.DiamondSearchFilter
import search.filters.SearchFilterType
import ui.text.AppText
import app.ui.typography.AppTheme

/**
 * The filters of a search, each with its title and the values the original search holds (written
 * from its callers: the search-parameters panel). A removed filter is struck through and can be
 * brought back; a filter marked not fixed (the matched-pairs one on the matched-pairs results)
 * cannot be removed.
 */
@Composable
fun FiltersSection(
    context: Context,
    modifier: Modifier = Modifier,
    originalDiamondSearch: DiamondSearch,
    modifiedDiamondSearchFilters: List<DiamondSearchFilter>,
    undoFiltersRemoval: (SearchFilterType) -> Unit,
    onFilterRemoved: (SearchFilterType) -> Unit,
) {
    val selection = originalDiamondSearch.filter
    Column(modifier.verticalScroll(rememberScrollState())) {
        modifiedDiamondSearchFilters.forEach { searchFilter ->
            val type = searchFilter.filter
            // A type with no title resource falls back to its enum name.
            val title = type.titleStringRes(selection)?.let { context.getString(it) } ?: type.name
            // Example: a formatted value 1.00-2.00 and subcategory titles A and B give "1.00-2.00,
            // A, B"; subcategories without a title are dropped, and an empty result omits the
            // values line.
            val values = (listOfNotNull(type.formattedValue?.invoke(selection)) +
                searchFilter.subcategories.mapNotNull { sub ->
                    sub.filter.titleStringRes(selection)?.let { context.getString(it) }
                }).joinToString(", ")
            // Title and values share the decoration, so a removed filter is struck through on both
            // lines.
            val decoration = if (searchFilter.isRemoved) TextDecoration.LineThrough else null
            Row(
                Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.marginStandard),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 lets the text take the free width and pushes any button to the row's
                // end.
                Column(Modifier.weight(1f)) {
                    AppText(text = title, style = AppTheme.typography.subtitle2, textDecoration = decoration)
                    if (values.isNotEmpty()) {
                        AppText(text = values, style = AppTheme.typography.body2, textDecoration = decoration)
                    }
                }
                // A removed row gets the undo button; otherwise a row flagged isFixedParameter
                // gets the remove button, and any other row gets none.
                if (searchFilter.isRemoved) {
                    // The icon has no description, so the button's semantics carry the spoken
                    // label, such as "Undo" followed by the title.
                    IconButton(
                        onClick = { undoFiltersRemoval(type) },
                        modifier = Modifier.semantics { contentDescription = "Undo $title" }
                    ) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                } else if (searchFilter.isFixedParameter) {
                    IconButton(
                        onClick = { onFilterRemoved(type) },
                        modifier = Modifier.semantics { contentDescription = "Remove $title" }
                    ) {
                        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                    }
                }
            }
        }
    }
}
