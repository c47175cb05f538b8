package app.table

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A grid of rowCount rows and columnCount columns that scrolls both ways: the rows lazily under
 * verticalScrollState, the whole grid sideways under horizontalScrollState, so the callers can keep
 * their header row and column in step with it. Written from the price tables' calls.
 */
@Composable
fun ScrollableTable(
    modifier: Modifier = Modifier,
    verticalScrollState: LazyListState,
    horizontalScrollState: ScrollState,
    columnCount: Int,
    rowCount: Int,
    cellContent: @Composable (column: Int, row: Int) -> Unit
) {
    Box(modifier = modifier.horizontalScroll(horizontalScrollState)) {
        LazyColumn(state = verticalScrollState) {
            items(rowCount) { row ->
                Row {
                    for (column in 0 until columnCount) {
                        cellContent(column, row)
                    }
                }
            }
        }
    }
}
