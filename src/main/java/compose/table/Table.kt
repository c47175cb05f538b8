/*
 * Renders a grid of rowCount rows and columnCount cells inside a lazily composed vertical list,
 * wrapped in a box that scrolls horizontally. Each list item is a vertical stack: optional leading
 * content, then the row of cells, then optional trailing content, all keyed by row index. All
 * cells share one state map of per-column widths that only ever grows, so cells in the same column
 * report the same width and line up.
 */
package compose.table

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

@Composable
fun Table(
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    scrollState: ScrollState = rememberScrollState(),
    columnCount: Int,
    rowCount: Int,
    leadingContent: (@Composable (rowIndex: Int) -> Unit)? = null,
    trailingContent: (@Composable (rowIndex: Int) -> Unit)? = null,
    cellContent: @Composable (columnIndex: Int, rowIndex: Int) -> Unit,
) {
    // Maps a column index to the widest cell width in pixels measured so far; it is kept across
    // recompositions.
    val columnWidths = remember { mutableStateMapOf<Int, Int>() }
    Box(
        modifier = modifier.then(Modifier.horizontalScroll(scrollState)),
        contentAlignment = Alignment.TopStart
    ) {
        // Rows are composed and measured only as they come into view, so the map reflects only
        // rows measured so far.
        LazyColumn(state = lazyListState) {
            items(rowCount) { rowIndex ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Placed above the cells, because the enclosing Column stacks its children
                    // vertically.
                    leadingContent?.invoke(rowIndex)
                    Row(
                        modifier = columnModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // An empty range when columnCount is zero or negative, which leaves the
                        // row with no cells.
                        for (columnIndex in 0..<columnCount) {
                            Box(
                                // Each cell takes the widest width seen so far in its column,
                                // so that columns line up across rows.
                                modifier = Modifier.layout { measurable, constraints ->
                                    val placeable = measurable.measure(constraints)
                                    val width = placeable.width
                                    // A column not yet in the map counts as width 0; for example,
                                    // cells measuring 40, then 70, then 50 leave 70 stored, and
                                    // the 50 cell reports 70.
                                    val columnWidth = columnWidths[columnIndex] ?: 0
                                    val newColumnWidth = maxOf(columnWidth, width)
                                    // Writing only when wider keeps the stored width from
                                    // shrinking and skips a state write for equal widths.
                                    if (newColumnWidth > columnWidth) {
                                        columnWidths[columnIndex] = newColumnWidth
                                    }
                                    // The content keeps its own size at the top-left, so any extra
                                    // column width stays empty to its right.
                                    layout(newColumnWidth, placeable.height) {
                                        placeable.place(0, 0)
                                    }
                                },
                                contentAlignment = Alignment.TopStart,
                                propagateMinConstraints = false
                            ) {
                                cellContent(columnIndex, rowIndex)
                            }
                        }
                    }
                    // Placed below the row of cells.
                    trailingContent?.invoke(rowIndex)
                }
            }
        }
    }
}
