/*
 * Shows a single scrolling row of country flag items and reports taps on them to the caller. The
 * caller holds the selection: it passes in the selected country string and gets the tapped string
 * back through onItemStateChanged. The highlight only moves once the caller passes the new value
 * back in.
 */
package selectors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import selectors.CountryFlagSelectionItem
import app.ui.typography.AppTheme

/**
 * Each Pair holds the flag Int and the country string. The string also serves as the selection
 * key, so items that share a string are highlighted together. gridState defaults to a remembered
 * state; pass one in to read or drive the scroll position.
 */
@Composable
fun HorizontalCountrySelector(
    modifier: Modifier = Modifier,
    items: List<Pair<Int, String>>,
    onItemStateChanged: (String) -> Unit,
    selectedItemsParameter: String,
    gridState: LazyGridState = rememberLazyGridState()
) {
    // The fixed height from the theme gives the horizontal lazy grid a bounded height, which it
    // needs to lay out its row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(AppTheme.dimensions.selectorHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A single fixed row makes the grid act as a horizontal list, with items spaced 4 dp
        // apart.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            state = gridState,
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.horizontalPadding,
                top = AppTheme.dimensions.verticalPadding,
                end = AppTheme.dimensions.horizontalPadding,
                bottom = AppTheme.dimensions.verticalPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Items have no key, so each one is identified by its position in the list.
            items(items.size) { index ->
                val currentItem = items[index]
                // For example, if selectedItemsParameter is "DE", only the item whose string is
                // "DE" is shown as selected.
                CountryFlagSelectionItem(
                    flag = currentItem.first,
                    currencyCountry = currentItem.second,
                    selected = selectedItemsParameter == currentItem.second,
                    onItemStateChanged = remember(selectedItemsParameter, currentItem, onItemStateChanged) {
                        {
                            // Clicking the item that is already the selection does nothing
                            if (selectedItemsParameter != currentItem.second) {
                                // The remembered lambda is keyed on the selection, the item and
                                // the callback, so it is rebuilt whenever any of them changes and
                                // this check uses the current selection. The value passed on is
                                // whatever CountryFlagSelectionItem gives the lambda.
                                onItemStateChanged(it)
                            }
                        }
                    }
                )
            }
        }
    }
}
