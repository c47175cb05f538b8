/*
 * Shows shape names as a horizontally scrolling grid of icon-and-title choices and reports clicks
 * through onItemStateChanged. Each name is formatted into a title and paired with an icon from
 * DiamondShapes.shapeIcons. The highlighted choice is held in local state seeded from
 * selectedItemParameter and compared against the formatted titles. Clicks never write that state
 * themselves, so the highlight moves only when the caller passes a new selectedItemParameter.
 */
package com.zenvozo.diamonds.api

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import selectors.IconSelectionItem
import app.ui.typography.AppTheme
import util.StringUtils

@Composable
fun ShapesSingleSelector(
    items: List<String>,
    onItemStateChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    selectedItemParameter: String,
    lazyGridState: LazyGridState = rememberLazyGridState(),
    rowCount: Int = 1,
    isDeselectable: Boolean = false
) {
    // Pairs of (shape icon, title); the icon is null for shapes without one
    val mappedItems: List<Pair<Int?, String>> = items.map { item ->
        val title = StringUtils.formatTitle(item)
        // The icon lookup uses the trimmed raw name while the text uses the formatted title, so a
        // name with stray spaces still finds its icon; a name with no entry gets a null icon.
        Pair(
            if (DiamondShapes.shapeIcons.containsKey(item.trim())) DiamondShapes.shapeIcons[item.trim()] else null,
            title
        )
    }

    // remember keeps this value across recompositions, so without the effect below a changed
    // selectedItemParameter would never replace it.
    val selectedItem = remember { mutableStateOf(selectedItemParameter) }

    // Keyed on selectedItemParameter, this reruns whenever the caller passes a new selection and
    // copies it into the local state.
    LaunchedEffect(selectedItemParameter) {
        selectedItem.value = selectedItemParameter
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.contentPadding)
    ) {
        // GridCells.Fixed(rowCount) fixes the row count and lets the grid grow sideways; for
        // example 7 items with rowCount 2 fill 4 columns, the last holding one item.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(rowCount),
            state = lazyGridState,
            contentPadding = PaddingValues(
                top = AppTheme.dimensions.gridVerticalPadding,
                start = AppTheme.dimensions.gridStartPadding,
                end = AppTheme.dimensions.gridEndPadding,
                bottom = AppTheme.dimensions.gridVerticalPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Items are read by index from mappedItems, so the grid keeps the order of items.
            items(mappedItems.size) { index ->
                val itm = mappedItems[index]
                // The selected flag is true only when the stored selection equals this item's
                // formatted title, so selectedItemParameter must be given in that formatted form
                // to highlight anything.
                IconSelectionItem(
                    icon = itm.first,
                    text = itm.second,
                    selected = MutableStateFlow(selectedItem.value == itm.second),
                    onSelect = { itemName ->
                        // Clicking the selected item reports an empty selection, unless the flag blocks it
                        if (!isDeselectable) {
                            // When isDeselectable is false, clicking the already selected item
                            // returns here and reports nothing.
                            if (selectedItem.value == itm.second) {
                                return@IconSelectionItem
                            }
                        }

                        if (isDeselectable) {
                            if (selectedItem.value == itm.second) {
                                onItemStateChanged("")
                            } else {
                                // Another item's click reports itemName as IconSelectionItem
                                // passes it, which the caller should feed back as
                                // selectedItemParameter.
                                onItemStateChanged(itemName)
                            }
                        } else {
                            // When isDeselectable is false, the selected item returned above, so
                            // only other items reach this branch.
                            if (selectedItem.value == itm.second) {
                                onItemStateChanged("")
                            } else {
                                onItemStateChanged(itemName)
                            }
                        }
                    }
                )
            }
        }
    }
}
