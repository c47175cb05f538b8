/*
 * Provides four selectors, each a single horizontally scrolling row of tappable cells: a
 * contiguous range picker, a multi-toggle picker, a single icon-and-text picker and a single text
 * picker. Each one lays out a LazyHorizontalGrid with one fixed row and draws its cells with
 * TextSelectionFloatingWidthItem or IconSelectionItem. Three of them copy the caller's selection
 * into remembered state and recopy it through LaunchedEffect whenever the parameter changes. The
 * range and multi pickers update that local state on click before calling back. The single pickers
 * only report the tap and wait for the caller to pass the new value back.
 */
package app.buynow.selectors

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import selectors.IconSelectionItem
import selectors.TextSelectionFloatingWidthItem
import app.ui.typography.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stores the range as just its first and last item strings, not as a set. A cell is highlighted
 * when its index lies between the indices of those two strings, so everything in between shows as
 * selected.
 */
@Composable
fun HorizontalMultipleRangeSelector(
    modifier: Modifier = Modifier,
    items: List<String>,
    onRangeChanged: (List<String>) -> Unit,
    selectedItems: List<String>?,
    lazyGridState: LazyGridState = rememberLazyGridState()
) {
    // A null or empty selectedItems gives null bounds, which the index lookups below turn into -1.
    val firstSelectedItem = remember { mutableStateOf(selectedItems?.firstOrNull()) }
    val lastSelectedItem = remember { mutableStateOf(selectedItems?.lastOrNull()) }

    // Runs again whenever the caller passes a different list and overwrites any local clicks.
    // Without it, remember would keep the first value for the composable's whole lifetime.
    LaunchedEffect(selectedItems) {
        firstSelectedItem.value = selectedItems?.firstOrNull()
        lastSelectedItem.value = selectedItems?.lastOrNull()
    }

    // The Column adds the screen padding around the grid; the grid itself adds the start, end and
    // vertical content padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With one fixed row, the grid is a single strip that scrolls sideways, with 4.dp between
        // cells.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            state = lazyGridState,
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.gridStartPadding,
                top = AppTheme.dimensions.spacing,
                end = AppTheme.dimensions.gridEndPadding,
                bottom = AppTheme.dimensions.spacing
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = true
        ) {
            items(items.size) { item ->
                val itemString = items[item]
                // indexOf returns the first match, so if a string appears twice, both copies map
                // to the earlier position.
                val itemIndex = items.indexOf(itemString)
                // -1 means the bound is not set. When both bounds are -1, the range -1..-1
                // contains no real index, so nothing is highlighted.
                val firstSelectedIndex = firstSelectedItem.value?.let { items.indexOf(it) } ?: -1
                val lastSelectedIndex = lastSelectedItem.value?.let { items.indexOf(it) } ?: -1
                val isSelected = itemIndex in firstSelectedIndex..lastSelectedIndex

                // The handler uses the indices captured at this composition. Tapping an end of the
                // range shrinks it by one item. Tapping outside the range stretches it to the
                // tapped cell. Tapping inside trims whichever side is nearer.
                TextSelectionFloatingWidthItem(
                    text = itemString,
                    selected = isSelected,
                    onClick = {
                    val firstIndex = firstSelectedIndex
                    val lastIndex = lastSelectedIndex
                    if (firstIndex == -1 && lastIndex == -1) {
                        // 1. Both first and last are unselected
                        lastSelectedItem.value = items[itemIndex]
                        // Case 1 starts a range that holds only the tapped item.
                        firstSelectedItem.value = items[itemIndex]
                    } else if (itemIndex == firstIndex && itemIndex == lastIndex) {
                        // 2. Select item is both first and last
                        firstSelectedItem.value = ""
                        // The empty string clears the range because indexOf("") returns -1 unless
                        // an item is itself empty. This puts the selector back into the state of
                        // case 1.
                        lastSelectedItem.value = ""
                    } else if (itemIndex == firstIndex) {
                        // 3. Select item is first
                        firstSelectedItem.value = items[(itemIndex + 1).coerceAtMost(items.size)]
                    } else if (itemIndex == lastIndex) {
                        // 4. Select item is last
                        lastSelectedItem.value = items[(itemIndex - 1).coerceAtLeast(0)]
                    } else if (itemIndex < firstIndex) {
                        // 5. Select item is before first
                        firstSelectedItem.value = items[itemIndex.coerceAtLeast(0)]
                    } else if (itemIndex > lastIndex) {
                        // 6. Select item is after last
                        lastSelectedItem.value = items[itemIndex.coerceAtMost(items.size)]
                    } else if (itemIndex in firstIndex..lastIndex) {
                        // 7. Select item is between first and last
                        val middleIndex = (firstIndex + lastIndex) / 2
                        // Example with first 2 and last 6, so middle is 4. Tapping 5 moves last to
                        // item 4, giving 2..4. Tapping 4 moves last to item 3, giving 2..3.
                        // Tapping 3 moves first to item 4, giving 4..6.
                        if (itemIndex >= middleIndex) {
                            lastSelectedItem.value = items[(itemIndex - 1).coerceAtLeast(0)]
                        } else {
                            firstSelectedItem.value =
                                items[(itemIndex + 1).coerceAtMost(items.size)]
                        }
                    }

                    val newFirstSelectedIndex =
                        firstSelectedItem.value?.let { items.indexOf(it) } ?: -1
                    val newLastSelectedIndex = lastSelectedItem.value?.let { items.indexOf(it) } ?: -1
                    // report the items that lie within the new range
                    onRangeChanged(items.filter { items.indexOf(it) in newFirstSelectedIndex..newLastSelectedIndex })
                })
            }
        }
    }


}

/**
 * Lets the user select any set of items; each tap toggles one item in or out.
 */
@Composable
fun HorizontalMultipleTextSelector(
    modifier: Modifier = Modifier,
    items: List<String>,
    onItemSelectionChanged: (List<String>) -> Unit,
    selectedItemsParameter: List<String>,
    lazyGridState: LazyGridState = rememberLazyGridState()
) {
    // Spreading into listOf builds a new list, so later reassignments never share the caller's
    // list object.
    val selectedItems = remember { mutableStateOf(listOf(*selectedItemsParameter.toTypedArray())) }
    // Replaces the local selection, including any taps made so far, whenever the caller passes a
    // different list.
    LaunchedEffect(selectedItemsParameter) {
        selectedItems.value = listOf(*selectedItemsParameter.toTypedArray())
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            state = lazyGridState,
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.gridStartPadding,
                top = AppTheme.dimensions.spacing,
                end = AppTheme.dimensions.gridEndPadding,
                bottom = AppTheme.dimensions.spacing
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = true
        ) {
            items(items.size) { item ->
                val itemString = items[item]
                // Checks membership by string equality, so every copy of a duplicate string
                // highlights together.
                val isSelected = selectedItems.value.contains(itemString)

                TextSelectionFloatingWidthItem(
                    text = itemString,
                    selected = isSelected,
                    onClick = {
                    selectedItems.value = if (selectedItems.value.contains(itemString)) {
                        // The minus operator removes only the first matching entry. The plus
                        // operator appends, so newly picked items are reported in the order they
                        // were tapped.
                        selectedItems.value - itemString
                    } else {
                        selectedItems.value + itemString
                    }
                    onItemSelectionChanged(selectedItems.value)
                })
            }

        }
    }
}

/**
 * Keeps no state of its own. The highlight comes entirely from selectedItemsParameter on each
 * composition.
 */
@Composable
fun HorizontalSingleIconTextSelector(
    items: List<Pair<Int, String>>,
    onItemStateChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    selectedItemsParameter: String,
) {
    // Uses iconSelectorPadding and the grid's own default state, so the caller cannot control the
    // scroll position.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.iconSelectorPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.gridStartPadding,
                top = AppTheme.dimensions.spacing,
                end = AppTheme.dimensions.gridEndPadding,
                bottom = AppTheme.dimensions.spacing
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            items(items.size) { item ->
                val (icon, name) = items[item]
                // String.contains is a substring test, so any name that occurs inside the
                // parameter counts as selected. A new flow is built on every composition, so only
                // the parameter decides the highlight.
                val isSelected = MutableStateFlow(selectedItemsParameter.contains(name))

                // The tap is forwarded only when this item is not the current selection, so
                // tapping the selected icon again sends nothing.
                IconSelectionItem(
                    icon = icon,
                    text = name,
                    selected = isSelected,
                    onItemStateChanged =  {
                        selectedItem ->
                        if(selectedItemsParameter != name)
                            onItemStateChanged(selectedItem)}
                )
            }
        }
    }
}

/**
 * Picks at most one item. With allowDeselect set, tapping the current item reports an empty
 * string.
 */
@Composable
fun HorizontalSingleTextSelector(
    modifier: Modifier = Modifier,
    items: List<String>,
    onItemStateChanged: (String) -> Unit,
    selectedItemParameter: String,
    lazyGridState: LazyGridState = rememberLazyGridState(),
    allowDeselect: Boolean = false
) {
    // Tapping never changes this value. It changes only when the caller passes a new
    // selectedItemParameter.
    val selectedItem = remember { mutableStateOf(selectedItemParameter) }

    // Without this, the remembered value would stay at the first parameter the composable was
    // given.
    LaunchedEffect(selectedItemParameter) {
        selectedItem.value = selectedItemParameter
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            state = lazyGridState,
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.gridStartPadding,
                top = AppTheme.dimensions.spacing,
                end = AppTheme.dimensions.gridEndPadding,
                bottom = AppTheme.dimensions.spacing
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = true
        ) {
            items(items.size) { item ->
                val itemString = items[item]
                // Exactly matching cells are highlighted, so an empty selection highlights none
                // unless an item is itself empty.
                val isSelected = selectedItem.value == itemString

                // Example with current value "M": tapping "L" always reports "L". Tapping "M"
                // reports "" only when allowDeselect is true, and otherwise does nothing.
                TextSelectionFloatingWidthItem(
                    text = itemString,
                    selected = isSelected,
                    onClick = { selectedItemValue ->
                        val newValue = if(selectedItemValue == selectedItem.value) "" else selectedItemValue
                        if (allowDeselect || selectedItem.value != itemString)
                            onItemStateChanged(newValue)
                    }
                )
            }

        }
    }
}
