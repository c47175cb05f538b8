/*
 * Draws three independent parts of the price list screen, and each one is driven entirely by its
 * arguments. The toolbar shows an options button only when asked to. The row's switch reports the
 * price-changes choice but does not keep it. The graph panel labels the selected cell and shows a
 * spinner while loading. Otherwise it plots the cell's price series and the market's on one shared
 * vertical scale, so the two lines can be compared point for point.
 */
package app.valrarel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.api.data.models.Graph
import com.zenvozo.price.api.data.models.SizeTable
import com.zenvozo.price.impl.R
import app.ui.typography.AppTheme
import ui.text.AppText
import ui.toolbar.StandardToolbar

/*
 * The price list's header, price-changes switch and graph sections, written from
 * PriceListScreen's calls.
 */

/** The toolbar: back, the title with the list's date, and the options button (hidden while the graph shows). */
@Composable
fun HeaderSection(
    onBackButtonClick: () -> Unit,
    onShowShapeDetailsClick: () -> Unit,
    showShapeDetails: Boolean,
    headerTitle: String
) {
    StandardToolbar(
        title = headerTitle,
        onBackClick = onBackButtonClick,
        actions = {
            if (showShapeDetails) {
                // This button is composed only while showShapeDetails is true. Otherwise the
                // toolbar holds just the back button and the title.
                IconButton(onClick = onShowShapeDetailsClick) {
                    Image(
                        painter = painterResource(com.zenvozo.base.presentation.R.drawable.ic_more_vert_white_24dp),
                        contentDescription = stringResource(com.zenvozo.base.presentation.R.string.options)
                    )
                }
            }
        }
    )
}

/** The switch between the plain prices and the prices with their changes in dollars and percent. */
@Composable
fun PriceChangesSection(
    arePriceChangesVisible: Boolean,
    onVisibilityChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 gives the label all the spare width, which pushes the switch to the row's
        // end.
        AppText(text = stringResource(R.string.price_changes), modifier = Modifier.weight(1f))
        // The switch is controlled. A tap only calls onVisibilityChange, and the switch moves only
        // when the caller passes the new arePriceChangesVisible back in.
        Switch(checked = arePriceChangesVisible, onCheckedChange = onVisibilityChange)
    }
}

/**
 * The selected cell's price history (dark line) and the market's (light line) over the list dates,
 * with the cell's size range; closing it returns to the shape and size sections.
 */
@Composable
fun GraphSection(
    graphsList: Graph?,
    marketGraphsList: Graph?,
    sizedDataList: SizeTable,
    selectedCell: MutableState<DiamondPrice?>,
    isGraphLoading: MutableState<Boolean>,
    isTopBarButtonVisible: Boolean,
    onGraphClose: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.horizontalPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val cell = selectedCell.value
            // Finds the size bucket whose lower bound equals the cell's sizeMin. The result is -1
            // when no cell is selected or no bucket matches. In that case getOrNull(-1) below
            // gives null, and the label prints sizeMin itself.
            val sizeIndex = cell?.let { price -> sizedDataList.sizes.indexOfFirst { it.first == price.sizeMin } } ?: -1
            AppText(
                text = if (cell == null) stringResource(R.string.select_a_cell)
                else "${cell.shape} ${sizedDataList.sizesNames.getOrNull(sizeIndex) ?: cell.sizeMin} ${cell.color} ${cell.clarity}",
                modifier = Modifier.weight(1f)
            )
            // The close button appears only while isTopBarButtonVisible is true. Closing is left
            // wholly to onGraphClose.
            if (isTopBarButtonVisible) {
                TextButton(onClick = onGraphClose) {
                    AppText(text = stringResource(R.string.close))
                }
            }
        }
        // isGraphLoading is read through its state, so flipping it recomposes the panel between
        // the spinner and the graph.
        if (isGraphLoading.value) {
            CircularProgressIndicator()
        } else {
            // Graphs that are absent are dropped, so zero, one or two lines are drawn, each paired
            // with its colour. The values are pooled into one list so both lines share one scale.
            val lines = listOfNotNull(graphsList?.let { it to Color.DarkGray }, marketGraphsList?.let { it to Color.LightGray })
            val all = lines.flatMap { (graph, _) -> graph.prices.map { it.price } }
            Canvas(modifier = Modifier.fillMaxWidth().height(160.dp)) {
                if (all.isEmpty()) return@Canvas
                val min = all.min()
                // Both lines use this min and span. For prices 100, 150 and 200 the span is 100,
                // so 150 sits at half the height. When every price is equal the span falls back to
                // 1, nothing divides by zero, and the line lies on the bottom edge.
                val span = (all.max() - min).takeIf { it > 0 } ?: 1.0
                // Points are spread evenly across the width, with index 0 at the left and the last
                // at the right. A single price sits at x 0.
                lines.forEach { (graph, color) ->
                    val points = graph.prices.mapIndexed { index, point ->
                        Offset(
                            if (graph.prices.size > 1) size.width * index / (graph.prices.size - 1) else 0f,
                            (size.height * (1 - (point.price - min) / span)).toFloat()
                        )
                    }
                    // Each pair of neighbouring points becomes one segment. A series with one
                    // point has no pair, so it draws nothing.
                    points.zipWithNext().forEach { (a, b) -> drawLine(color, a, b, strokeWidth = 3f) }
                }
            }
        }
    }
}
