/*
 * Shows a two-row, horizontally scrolling grid of selectable items. In each pair, the first Int
 * goes to the item and the second is a string resource for its label. Selection is keyed by label
 * text: the flow's list is copied into a set, a tap toggles that label, and the whole set goes to
 * onItemStateChanged. Nothing here writes the flow.
 */
package compose.selectviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import selectors.IconSelectionItem as SelectableItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.typography.AppTheme

@Composable
fun MultiSelectView(
    items: List<Pair<Int, Int>>,
    onItemStateChanged: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    selectedItemsParameter: StateFlow<List<String>>
) {
    // Working copy of the current selection, toggled by the items below
    val selectedSet = selectedItemsParameter.collectAsState().value.toHashSet()

    Column(modifier = modifier
        .fillMaxWidth()
        .height(AppTheme.dimensions.multiSelectViewHeight)) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = true
        ) {
            // Each item takes one cell, and two fixed rows fill each column top then bottom, so
            // five items use three columns.
            items(items.size, span = { GridItemSpan(1) }) { index ->
                val item = items[index]
                // The localized label text, not the resource id, is what the selection stores and
                // compares.
                val itemName = stringResource(id = item.second)
                // The initial state reads the flow's current value, and a new MutableStateFlow is
                // created on every recomposition.
                SelectableItem(
                    item.first, itemName, MutableStateFlow(selectedItemsParameter.value.contains(
                        itemName
                    ))
                ) { name ->
                    if (selectedSet.contains(name)) {
                        selectedSet.remove(name)
                    } else {
                        selectedSet.add(name)
                    }
                    // Reports the selection in hash-set order, so toggling B while A is selected
                    // gives A and B in no set order.
                    onItemStateChanged(selectedSet.toList())
                }
            }
        }
    }
}
