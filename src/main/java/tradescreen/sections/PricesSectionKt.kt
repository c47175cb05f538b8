/*
 * Draws a price grid whose rows are diamond colors and whose columns are clarities. A clarity
 * header row and a color header column stay fixed while the table scrolls, and each follows the
 * table's scroll position. PricesSection owns every scroll state and the names of the highlighted
 * row and column. It gives PriceTable a cell lambda that looks up the nested map and draws either
 * a PriceCell or an EmptyPriceCell. PriceCell keeps its own clicked flag and opens a dropdown only
 * while that flag is set and its summary equals selectedPrice. Choosing an item or dismissing the
 * dropdown clears the flag and both header highlights.
 */
package tradescreen.sections

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.api.data.models.PriceGrid.PriceSummary
import com.zenvozo.price.impl.R
import ui.text.AppText
import ui.text.AppText as CellText
import userinfo.UserInfoProvider
import app.diamonds.format.DiamondFormatter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.popup.DropdownItem
import app.popup.IconWithCustomPopup
import app.popup.PopupState
import app.pricing.PriceFormatter
import app.pricing.UsdPriceFormatter
import app.table.ScrollableTable
import app.ui.typography.AppTheme

/**
 * These sizes line the headers up with the table. SmallSpacing is the height of the clarity header
 * row and the corner cell. ColorColumnWidth is the width of the color header column and the corner
 * cell. PriceColumnWidth is the width of every clarity header and every price cell. RowHeight is
 * the height of every color header and every price cell.
 */
val SmallSpacing = 36.dp
val ColorColumnWidth = 44.dp
val PriceColumnWidth = 90.dp
val RowHeight = 56.dp

/**
 * Uses PriceColumnWidth so each header sits exactly above its table column. It is highlighted when
 * its clarity matches the clarity of the last clicked cell.
 */
@Composable
fun ClarityHeaderCell(
    clarity: String,
    isHighlighted: Boolean
) {
    Box(
        modifier = Modifier
            .background(
                if (isHighlighted) AppTheme.colors.selectedBackground else AppTheme.colors.background
            )
            .width(PriceColumnWidth)
            .height(SmallSpacing),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = clarity,
            modifier = Modifier.semantics { testTag = "clarity" },
            style = AppTheme.typography.header,
        )
    }
}

/**
 * Uses RowHeight so each color label lines up with its table row. It is highlighted when its color
 * matches the color of the last clicked cell.
 */
@Composable
fun ColorHeaderCell(
    color: String,
    isHighlighted: Boolean
) {
    Box(
        modifier = Modifier
            .background(
                if (isHighlighted) AppTheme.colors.selectedBackground else AppTheme.colors.background
            )
            .width(ColorColumnWidth)
            .height(RowHeight),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = color,
            modifier = Modifier.semantics { testTag = "color" },
            style = AppTheme.typography.header,
        )
    }
}

/**
 * Has the same size and divider border as PriceCell, so cells with no data keep the grid's shape.
 */
@Composable
fun EmptyPriceCell() {
    Box(
        modifier = Modifier
            .width(PriceColumnWidth)
            .height(RowHeight)
            .border(BorderStroke(1.dp, AppTheme.colors.divider))
    )
}

/**
 * Shows best price and best discount on the top line and average price and average discount below.
 * A third line with diamond value and count appears when allowed. Tapping reports the summary
 * upward and sets the local clicked flag. The dropdown and the accent border show only while that
 * flag is set and selectedPrice equals this cell's summary.
 */
@Composable
fun PriceCell(
    price: PriceSummary,
    priceFormatter: PriceFormatter,
    dropdownItems: List<DropdownItem>,
    onClick: (PriceSummary) -> Unit,
    onDropDownClick: (DropdownItem, PriceSummary) -> Unit,
    onDropDownDismissed: () -> Unit,
    selectedPrice: PriceSummary?
) {
    val context = LocalContext.current

    // rememberSaveable keeps clicked across configuration changes. popUpState is built once from
    // the value clicked had at first composition, and the effect below keeps it in step
    // afterwards.
    var clicked by rememberSaveable { mutableStateOf(false) }
    val popUpState = remember { PopupState(clicked) }
    // This permission decides whether the value/count line at the bottom of the cell can be drawn.
    val toolTipOnLongPress =
        UserInfoProvider.getUserInfo(LocalContext.current).permissions.elemTSTotalCountAddInfo.isEnabled
    // If the caller moves selectedPrice to another summary, this cell loses its accent border even
    // though its own clicked flag stays true.
    val isSelected = clicked && price == selectedPrice
    // Runs again each time clicked changes and copies the new value into the popup's visibility.
    LaunchedEffect(key1 = clicked) {
        popUpState.setVisible(clicked)
    }

    Box(
        modifier = Modifier
            .width(PriceColumnWidth)
            .height(RowHeight)
            .border(
                BorderStroke(
                    1.dp,
                    if (isSelected) AppTheme.colors.accent else AppTheme.colors.divider
                )
            )
            .pointerInput(price) {
                detectTapGestures(
                    onTap = {
                        onClick(price)
                        clicked = true
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Column {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The whole-number USD format is used here, not the priceFormatter parameter. When
                // the formatter returns null, the text is left blank.
                CellText(
                    modifier = Modifier.weight(1f),
                    text = NumberUtils.formatWholeNumberWith(
                        price.bestPrice,
                        UsdPriceFormatter.createNumberFormat()
                    ).orEmpty(),
                    color = AppTheme.colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(fontSize = 11.sp),
                )

                // The discount is a fraction, so 0.25 becomes 25 and shows as "25%". A null
                // discount shows "-".
                CellText(
                    modifier = Modifier
                        .weight(1f)
                        .semantics { testTag = "bestDiscount" },
                    text = price.bestDiscount?.times(100)
                        ?.let { NumberUtils.formatWithDecimals(it, 0) + "%" }
                        ?: "-",
                    color = AppTheme.colors.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(fontSize = 11.sp),
                )
            }

            Row(modifier = Modifier.fillMaxWidth()) {
                // Unlike the literal tags around it, this test tag comes from a string resource.
                CellText(
                    modifier = Modifier
                        .weight(1f)
                        .semantics { testTag = context.getString(R.string.average_price) },
                    text = NumberUtils.formatWholeNumberWith(
                        price.averagePrice,
                        UsdPriceFormatter.createNumberFormat()
                    ).orEmpty(),
                    color = AppTheme.colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(fontSize = 11.sp),
                )

                CellText(
                    modifier = Modifier
                        .weight(1f)
                        .semantics { testTag = "averageDiscount" },
                    text = price.averageDiscount?.times(100)
                        ?.let { NumberUtils.formatWithDecimals(it, 0) + "%" }
                        ?: "-",
                    color = AppTheme.colors.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(fontSize = 11.sp),
                )
            }

            // Shows only when the permission is on and both the count and the value are present.
            // The text reads as the formatted value, a slash, then the count.
            if (toolTipOnLongPress && price.diamondsCount != null && price.diamondsValue != null) {
                CellText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { testTag = "diamondValueCount" },
                    text = "${DiamondFormatter.formatValue(price.diamondsValue)}/${price.diamondsCount}",
                    color = AppTheme.colors.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(fontSize = 11.sp),
                )
            }
        }

        // Uses the same condition as isSelected, so the dropdown and the accent border appear and
        // disappear together.
        if (clicked && price == selectedPrice) {
            PricesDropdown(
                popupState = popUpState,
                onDropDownDismissed = {
                    onDropDownDismissed()
                    clicked = false
                },
                dropdownItems = dropdownItems,
                onDropDownClick = { item, price ->
                    onDropDownClick(item, price)
                    onDropDownDismissed()
                    clicked = false
                },
                price = price,
                offset = DpOffset(PriceColumnWidth / 2, RowHeight / 2),
                onPopupClick = {},
            )
        }
    }
}

/**
 * Fills the top-left corner above the color column. It takes the color column's width and the
 * clarity header's height, so both headers stay aligned.
 */
@Composable
fun PricePerCaratCell() {
    Box(
        modifier = Modifier
            .width(ColorColumnWidth)
            .height(SmallSpacing)
            .background(AppTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        val context = LocalContext.current
        AppText(
            text = stringResource(R.string.dollar_per_carat),
            modifier = Modifier.semantics { testTag = context.getString(R.string.dollar_per_carat) },
            style = AppTheme.typography.label,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Passes the caller's scroll states straight to ScrollableTable, which lets PricesSection read and
 * drive the table's position to keep the headers in sync.
 */
@Composable
fun PriceTable(
    horizontalScrollState: ScrollState,
    verticalScrollState: LazyListState,
    columnCount: Int,
    rowCount: Int,
    cellContent: @Composable (column: Int, row: Int) -> Unit
) {
    ScrollableTable(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .semantics { testTag = "priceTable" },
        verticalScrollState = verticalScrollState,
        horizontalScrollState = horizontalScrollState,
        columnCount = columnCount,
        rowCount = rowCount,
    ) { column, row ->
        cellContent(column, row)
    }
}

/**
 * Binds price into the item-click callback, so IconWithCustomPopup only has to report which
 * DropdownItem was chosen.
 */
@Composable
fun PricesDropdown(
    popupState: PopupState,
    onDropDownDismissed: () -> Unit,
    dropdownItems: List<DropdownItem>,
    onDropDownClick: (DropdownItem, PriceSummary) -> Unit,
    price: PriceSummary,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    onPopupClick: () -> Unit = {}
) {
    IconWithCustomPopup(
        popupState,
        dropdownItems,
        { onDropDownDismissed() },
        { onDropDownClick(it, price) },
        { onPopupClick() },
        offset,
    )
}

/**
 * colorClarityPrice is keyed first by color and then by clarity. The colors and clarities lists
 * set the row and column order, and their sizes become the table's dimensions.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun PricesSection(
    colors: List<String>,
    clarities: List<String>,
    colorClarityPrice: Map<String, Map<String, PriceSummary>>,
    onClick: (PriceSummary) -> Unit = {},
    onDropdownClick: (dropdownItem: DropdownItem, priceSummary: PriceSummary, color: String, clarity: String) -> Unit,
    onDropdownDismissed: () -> Unit,
    dropdownItems: List<DropdownItem>,
    selectedPrice: PriceSummary?,
) {
    // These hold the clarity and color of the last clicked cell so the matching header cells are
    // highlighted. Dismissing the dropdown clears them.
    var clarityScrolled by remember { mutableStateOf("") }
    var colorScrolled by remember { mutableStateOf("") }
    // The same formatter is handed to every PriceCell.
    val priceFormatter = UsdPriceFormatter
    // Four positions are tracked: the table's vertical list state, the table's horizontal pixel
    // ScrollState, the clarity header row and the color header column.
    val verticalScrollState = rememberLazyListState()
    val horizontalScrollState = rememberScrollState()
    val clarityScrollState = rememberLazyListState()
    val colorScrollState = rememberLazyListState()

    // The four effects below keep the header row and header column scrolled in step with the table
    LaunchedEffect(Unit) {
        // Turns the header row's item index and offset into table pixels. This assumes every item
        // is as wide as the first visible one, which holds because every clarity cell uses
        // PriceColumnWidth. For example, at index 2 with offset 10 and 270px items, the table
        // scrolls to 2*270+10 = 550px. If no item is visible, the width is 0 and only the offset
        // is used.
        snapshotFlow { clarityScrollState.firstVisibleItemIndex to clarityScrollState.firstVisibleItemScrollOffset }
            .onEach { (index, offset) ->
                val itemWidth = clarityScrollState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
                horizontalScrollState.scrollTo(index * itemWidth + offset)
            }
            .launchIn(this)
    }
    LaunchedEffect(Unit) {
        // Both sides have rows of RowHeight, so the color column's index and offset carry over
        // unchanged to the table.
        snapshotFlow { colorScrollState.firstVisibleItemIndex to colorScrollState.firstVisibleItemScrollOffset }
            .onEach { (index, offset) ->
                verticalScrollState.scrollToItem(index, offset)
            }
            .launchIn(this)
    }
    // The paired effects feed each other, but snapshotFlow only emits when its value changes. The
    // loop therefore settles once both sides report the same position.
    LaunchedEffect(Unit) {
        // Hands the table's horizontal pixel position back to the header row as an offset from
        // item 0.
        snapshotFlow { horizontalScrollState.value }
            .onEach {
                clarityScrollState.scrollToItem(0, it)
            }
            .launchIn(this)
    }
    LaunchedEffect(Unit) {
        // Copies the table's vertical position to the color column, which is the reverse of the
        // second effect.
        snapshotFlow { verticalScrollState.firstVisibleItemIndex to verticalScrollState.firstVisibleItemScrollOffset }
            .onEach { (index, offset) ->
                colorScrollState.scrollToItem(index, offset)
            }
            .launchIn(this)
    }

    // The 50dp bottom padding keeps the lowest rows clear of the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 50.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.wrapContentWidth()) {
                PricePerCaratCell()
                // The clarity header row has its own list state, so a user can scroll it directly
                // and the first effect moves the table to match.
                LazyRow(
                    modifier = Modifier.wrapContentWidth(),
                    state = clarityScrollState,
                ) {
                    items(count = clarities.size) { colIndex ->
                        ClarityHeaderCell(
                            clarity = clarities[colIndex],
                            isHighlighted = clarityScrolled == clarities[colIndex]
                        )
                    }
                }
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // The color header column can also be scrolled directly, and the second effect
                // moves the table to match.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(AppTheme.colors.background),
                    state = colorScrollState,
                ) {
                    items(count = colors.size) { rowIndex ->
                        ColorHeaderCell(
                            color = colors[rowIndex],
                            isHighlighted = colorScrolled == colors[rowIndex]
                        )
                    }
                }
                // Columns are clarities, rows are colors
                PriceTable(
                    horizontalScrollState = horizontalScrollState,
                    verticalScrollState = verticalScrollState,
                    columnCount = clarities.size,
                    rowCount = colors.size,
                    cellContent = { columnIndex, rowIndex ->
                        val price =
                            colorClarityPrice[colors[rowIndex]]?.get(clarities[columnIndex])
                        if (colorClarityPrice[colors[rowIndex]] != null && price != null &&
                            (price.bestPrice != null || price.averagePrice != null || price.averageDiscount != null || price.bestDiscount != null)
                        ) {
                            PriceCell(
                                price = price,
                                priceFormatter = priceFormatter,
                                dropdownItems = dropdownItems,
                                onClick = {
                                    clarityScrolled = clarities[columnIndex]
                                    colorScrolled = colors[rowIndex]
                                    onClick(it)
                                },
                                onDropDownClick = { item: DropdownItem, priceSummary: PriceSummary ->
                                    onDropdownClick(item, priceSummary, colors[rowIndex], clarities[columnIndex])
                                },
                                onDropDownDismissed = {
                                    clarityScrolled = ""
                                    colorScrolled = ""
                                    onDropdownDismissed()
                                },
                                selectedPrice = selectedPrice
                            )
                        } else {
                            EmptyPriceCell()
                        }
                    },
                )
            }
        }
    }
}
