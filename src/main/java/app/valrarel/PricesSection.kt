/*
 * Draws a diamond price grid: a fixed currency corner cell, a clarity header row, a color header
 * column, and a scrollable table whose rows are colors and whose columns are clarities.
 * PricesSection owns four scroll states. The table's horizontal ScrollState and vertical
 * LazyListState drive the two header lists through snapshotFlow collectors, because users cannot
 * scroll the headers directly. Tapping a cell stores its clarity and color so the matching headers
 * highlight, reports the price through onClick, and opens a dropdown that only the cell equal to
 * lastClickedPrice shows. Scrolling flips the shared isDropdownStateChanged flag, which restarts
 * an effect that clears the selection and calls onDropdownDismissed.
 */
package app.valrarel

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.impl.R
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.pricing.UsdPriceFormatter as DefaultPriceFormatter
import app.pricing.PriceFormatter
import app.popup.DropdownItem
import app.popup.PopupState
import app.popup.IconWithCustomPopup
import app.table.ScrollableTable
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText

/**
 * Header sizes must match cell sizes so the headers line up with the table. Color headers are 45dp
 * wide like the corner cell, and 40dp or 60dp tall like PriceCell or PriceChangeCell. Clarity
 * headers are 60dp or 90dp wide, matching those two cells' widths.
 */
private val CurrencyCellWidth = 45.dp
private val NarrowCellWidth = 60.dp
private val HeaderHeight = 40.dp
private val WideCellWidth = 90.dp
private val ExpandedCellHeight = 60.dp

/**
 * Corner cell above the color header column. Because it has the same width as that column, the
 * clarity header row starts directly over the first table column.
 */
@Composable
fun CurrencyCell() {
    Box(modifier = Modifier
        .width(CurrencyCellWidth)
        .height(HeaderHeight)
        .background(ZenvoZoTheme.colors.surface),
        contentAlignment = Alignment.Center) {
        RapText(
            text = "USD $",
            style = ZenvoZoTheme.typography.currencyText,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Row header. Its height follows expanded (60dp or 40dp) to match the cell type in use, and
 * selected highlights the row that holds the tapped cell.
 */
@Composable
fun ColorHeaderCell(color: String, expanded: Boolean, selected: Boolean) {
    Box(
        modifier = Modifier
            .background(if (selected) ZenvoZoTheme.colors.primary else ZenvoZoTheme.colors.surface)
            .width(CurrencyCellWidth)
            .height(if (expanded) ExpandedCellHeight else HeaderHeight),
        contentAlignment = Alignment.Center
    ) {
        RapText(
            text = color,
            style = ZenvoZoTheme.typography.headerText,
        )
    }
}

/**
 * Column header. Its width follows expanded (90dp or 60dp) so it stays aligned with
 * PriceChangeCell or PriceCell columns.
 */
@Composable
fun ClarityHeaderCell(clarity: String, expanded: Boolean, selected: Boolean) {
    Box(
        modifier = Modifier
            .background(if (selected) ZenvoZoTheme.colors.primary else ZenvoZoTheme.colors.surface)
            .width(if (expanded) WideCellWidth else NarrowCellWidth)
            .height(HeaderHeight),
        contentAlignment = Alignment.Center
    ) {
        RapText(
            text = clarity,
            style = ZenvoZoTheme.typography.headerText,
        )
    }
}

@Composable
fun PriceCell(
    diamondPrice: DiamondPrice,
    priceFormatter: PriceFormatter,
    dropdownItems: List<DropdownItem>,
    onClick: (DiamondPrice) -> Unit,
    onDropDownClick: (DropdownItem, DiamondPrice) -> Unit,
    onDropDownDismissed: () -> Unit,
    graphId: String,
    lastClickedPrice: DiamondPrice?,
    onDropDownDismissedAction: () -> Unit = {},
    isDropdownDisabled: Boolean,
) {
    // Each cell keeps its own open flag through rememberSaveable. Several cells can hold true at
    // once, so the check below also requires equality with lastClickedPrice.
    var isDropdownOpen by rememberSaveable { mutableStateOf(false) }
    // PopupState is created once from the flag's initial value, and the effect below keeps its
    // visibility in step whenever the flag changes.
    val popupState = remember { PopupState(isDropdownOpen) }
    LaunchedEffect(isDropdownOpen) { popupState.setVisible(isDropdownOpen) }
    // The border highlights only while this cell's flag is set and it is still the last clicked
    // price. When another cell becomes lastClickedPrice, this one loses the highlight even if its
    // flag stays true.
    val isLastClicked = isDropdownOpen && diamondPrice == lastClickedPrice
    Box(
        modifier = Modifier
            .width(NarrowCellWidth)
            .height(HeaderHeight)
            .border(
                BorderStroke(
                    1.dp,
                    if (isLastClicked) ZenvoZoTheme.colors.selectedBorder else ZenvoZoTheme.colors.cellBorder
                )
            )
            .pointerInput(diamondPrice) {
                // A tap makes the popup visible, forwards the price to onClick, and then marks
                // this cell's dropdown as open.
                detectTapGestures(onTap = {
                    popupState.setVisible(true)
                    onClick(diamondPrice)
                    isDropdownOpen = true
                })
            },
        contentAlignment = Alignment.Center
    ) {
        RapText(
            text = priceFormatter.formatForShape(
                diamondPrice.pricePerCarat,
                diamondPrice.sizeMin
            ),
            style = ZenvoZoTheme.typography.priceText,
            textAlign = TextAlign.Center,
        )
        // The dropdown is composed only when this cell is open, is the last clicked price, and
        // dropdowns are not disabled. Because of that, at most cells equal to lastClickedPrice can
        // show a popup.
        if (isDropdownOpen && lastClickedPrice != null && diamondPrice == lastClickedPrice && !isDropdownDisabled) {
            PricesDropdown(
                popupState = popupState,
                onDropDownDismissed = {
                    onDropDownDismissed()
                    isDropdownOpen = false
                },
                dropdownItems = dropdownItems,
                onDropDownClick = { dropDownItem, price ->
                    onDropDownClick(dropDownItem,price)
                    if (dropDownItem.id != graphId) {
                        // The click is always forwarded. Only an item whose id differs from
                        // graphId also dismisses and closes the dropdown, so choosing the graphId
                        // item leaves it open.
                        onDropDownDismissed()
                        isDropdownOpen = false
                    }
                },
                price = diamondPrice,
                offset = DpOffset(NarrowCellWidth / 2, HeaderHeight / 2),
                onDropDownDismissedAction = onDropDownDismissedAction
            )
        }
    }
}

/**
 * Expanded cell: the tap and dropdown flow is the same as PriceCell, with an arrow and a change
 * line added under the price.
 */
@Composable
fun PriceChangeCell(
    diamondPrice: DiamondPrice,
    priceFormatter: PriceFormatter,
    dropdownItems: List<DropdownItem>,
    onClick: (DiamondPrice) -> Unit,
    onDropDownClick: (DropdownItem, DiamondPrice) -> Unit,
    onDropDownDismissed: () -> Unit,
    graphId: String,
    lastClickedPrice: DiamondPrice?,
    onDropDownDismissedAction: () -> Unit = {},
    isDropdownDisabled: Boolean,
) {
    // The pattern gives grouping and exactly one decimal place; for example, 1234.56 formats as
    // "1,234.6" in an English locale.
    val decimalFormat = DecimalFormat("#,##0.0")
    var isDropdownOpen by rememberSaveable { mutableStateOf(false) }
    val popupState = remember { PopupState(isDropdownOpen) }
    val isNegative = diamondPrice.changeDollar < 0
    val isLastClicked = isDropdownOpen && diamondPrice == lastClickedPrice
    Box(
        modifier = Modifier
            .width(WideCellWidth)
            .height(ExpandedCellHeight)
            .border(
                BorderStroke(
                    1.dp,
                    if (isLastClicked) ZenvoZoTheme.colors.selectedBorder else ZenvoZoTheme.colors.cellBorder
                )
            )
            .pointerInput(diamondPrice) {
                detectTapGestures(onTap = {
                    popupState.setVisible(true)
                    onClick(diamondPrice)
                    isDropdownOpen = true
                })
            },
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The arrow points up for a rise and down for a fall. -1 marks a zero change, and
                // in that case no image is drawn.
                val resId = when {
                    diamondPrice.changeDollar > 0 -> R.drawable.ic_arrow_up
                    diamondPrice.changeDollar < 0 -> R.drawable.ic_arrow_down
                    else -> -1
                }
                if (resId != -1) {
                    Image(
                        painter = painterResource(resId),
                        contentDescription = null,
                    )
                }
                // The spacer is added even when no arrow is drawn, so the price text is always
                // indented by the same amount.
                Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.small))
                RapText(
                    text = priceFormatter.formatForShape(
                        diamondPrice.pricePerCarat,
                        diamondPrice.sizeMin
                    ),
                    style = ZenvoZoTheme.typography.priceText,
                    textAlign = TextAlign.Center,
                )
            }
            // The sign comes from the unrounded change, so -0.3 gives "-$0". The dollar amount is
            // rounded and then made absolute, so the sign is not printed twice.
            val sign = if (isNegative) "-$" else "$"
            val number = "${diamondPrice.changeDollar.roundToInt().absoluteValue}"
            // changePercent is a fraction. For example, changeDollar -1234.6 and changePercent
            // -0.0523 give "-$1235 | -5.2%"; the percent part keeps its own minus sign from
            // DecimalFormat.
            val percent = decimalFormat.format(diamondPrice.changePercent * 100)
            val percentFormatted = String.format(Locale.getDefault(), "%s | %s%%", sign + number, percent)
            RapText(
                text = percentFormatted,
                style = ZenvoZoTheme.typography.changeText,
                textAlign = TextAlign.Center,
            )
        }
        // diamondPrice is non-null, so equality with lastClickedPrice already excludes null.
        if (isDropdownOpen && diamondPrice == lastClickedPrice && !isDropdownDisabled) {
            PricesDropdown(
                popupState = popupState,
                onDropDownDismissed = {
                    onDropDownDismissed()
                    isDropdownOpen = false
                },
                dropdownItems = dropdownItems,
                onDropDownClick = { dropDownItem, price ->
                    onDropDownClick(dropDownItem,price)
                    if (dropDownItem.id != graphId) {
                        onDropDownDismissed()
                        isDropdownOpen = false
                    }
                },
                price = diamondPrice,
                offset = DpOffset(WideCellWidth / 2, ExpandedCellHeight / 2),
                onDropDownDismissedAction = onDropDownDismissedAction
            )
        }
    }
}

/**
 * Wraps IconWithCustomPopup, binds the cell's price to each item click, and routes locked-item
 * clicks to onDropDownDismissedAction. The popup takes no focus and ignores outside taps, so it
 * closes only through these callbacks.
 */
@Composable
fun PricesDropdown(
    popupState: PopupState,
    onDropDownDismissed: () -> Unit,
    dropdownItems: List<DropdownItem>,
    onDropDownClick: (DropdownItem, DiamondPrice) -> Unit,
    price: DiamondPrice,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    onDropDownDismissedAction: () -> Unit = {},
) {
    IconWithCustomPopup(
        popupState = popupState,
        list = dropdownItems,
        onDropDownDismissed = { onDropDownDismissed() },
        onDropDownClick = { item ->
            onDropDownClick(item, price)
        },
        onLockedItemClick = { onDropDownDismissedAction() },
        offset = offset,
        properties = PopupProperties(focusable = false, dismissOnClickOutside = false)
    )
}

/**
 * Clarities map to columns and colors map to rows. cellContent receives (column, row) in that
 * order, which PricesSection uses to index clarities and colors.
 */
@Composable
fun PriceTable(
    horizontalScrollState: ScrollState,
    verticalScrollState: LazyListState,
    clarityCount: Int,
    colorsCount: Int,
    cellContent: @Composable (Int, Int) -> Unit
) {
    ScrollableTable(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth(),
        verticalScrollState = verticalScrollState,
        horizontalScrollState = horizontalScrollState,
        columnCount = clarityCount,
        rowCount = colorsCount,
    ) { column, row ->
        cellContent(column, row)
    }
}

@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun PricesSection(
    expanded: Boolean,
    colors: List<String>,
    clarities: List<String>,
    colorClarityPrice: Map<String, Map<String, DiamondPrice>>,
    onClick: (DiamondPrice) -> Unit = {},
    onDropdownClick: (DropdownItem, DiamondPrice) -> Unit,
    onDropdownDismissed: () -> Unit,
    dropdownItems: List<DropdownItem>,
    graphId: String,
    lastClickedPrice: DiamondPrice?,
    scrollToSelected: Boolean,
    isDropdownDisabled: Boolean,
    onDropdownDismissedAction: () -> Unit = {},
    isDropdownStateChanged: MutableState<Boolean>,
) {
    // An empty string means no selection. Both holders are created before the early return, so the
    // number of remember calls stays the same across recompositions.
    val selectedClarity = remember { mutableStateOf("") }
    val selectedColor = remember { mutableStateOf("") }
    val priceFormatter = DefaultPriceFormatter

    // With any input empty, the function returns before creating scroll states or effects, and
    // nothing is drawn.
    if (colors.isEmpty() || clarities.isEmpty() || colorClarityPrice.isEmpty()) return

    val verticalScrollState = rememberLazyListState()
    val horizontalScrollState = rememberScrollState()
    val clarityListState = rememberLazyListState()
    val colorListState = rememberLazyListState()
    // Reading the value here subscribes this composable. Each flip, whether true to false or false
    // to true, gives a new effect key.
    val changeType = isDropdownStateChanged.value

    // This also runs on first composition, so onDropdownDismissed is called once when the section
    // appears.
    LaunchedEffect(changeType) {
        // Clear the selection whenever the dropdown state changes
        onDropdownDismissed()
        selectedClarity.value = ""
        selectedColor.value = ""
    }

    // When scrollToSelected turns true, the table scrolls to the row of the selected color, and
    // the color header follows through the sync effect below. An empty selection gives -1 from
    // indexOf, so no scroll happens. The last clicked price is then sent to the outer onClick
    // directly, which does not restore the header highlight.
    LaunchedEffect(scrollToSelected) {
        if (!scrollToSelected) return@LaunchedEffect
        if (colors.indexOf(selectedColor.value) != -1) {
            verticalScrollState.scrollToItem(colors.indexOf(selectedColor.value))
        }
        lastClickedPrice?.let { onClick(it) }
    }

    // Signal a dropdown state change while the table scrolls horizontally
    LaunchedEffect(Unit) {
        // The header's offset only changes through the horizontal sync effect. The
        // isScrollInProgress check limits flips to active scrolling, and each emitted offset flips
        // the flag again, restarting the clearing effect each time.
        snapshotFlow { clarityListState.firstVisibleItemScrollOffset }
            .onEach {
                if (horizontalScrollState.isScrollInProgress || clarityListState.isScrollInProgress) {
                    isDropdownStateChanged.value = !isDropdownStateChanged.value
                }
            }
            .launchIn(this)
    }

    // Signal a dropdown state change while the table scrolls vertically
    LaunchedEffect(Unit) {
        snapshotFlow { colorListState.firstVisibleItemScrollOffset }
            .onEach {
                // Only the table's own scroll state is checked, because colorListState moves only
                // when it is driven from verticalScrollState.
                if (verticalScrollState.isScrollInProgress) {
                    isDropdownStateChanged.value = !isDropdownStateChanged.value
                }
            }
            .launchIn(this)
    }

    // Keep the clarity header row in step with the table's horizontal scroll
    LaunchedEffect(Unit) {
        // ScrollState.value is a pixel offset. Scrolling the header to item 0 plus that many
        // pixels mirrors the table exactly, because the header widths equal the column widths.
        snapshotFlow { horizontalScrollState.value }
            .onEach { clarityListState.scrollToItem(0, it) }
            .launchIn(this)
    }

    // Keep the color header column in step with the table's vertical scroll
    LaunchedEffect(Unit) {
        // The index and offset are paired so that a change in either one emits. The color column
        // follows item by item, which works because its row heights match the cell heights.
        snapshotFlow { verticalScrollState.firstVisibleItemIndex to verticalScrollState.firstVisibleItemScrollOffset }
            .onEach { (index, offset) -> colorListState.scrollToItem(index, offset) }
            .launchIn(this)
    }

    // When dropdowns are disabled, the section gets a black background and 700dp of top padding.
    Box(modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()
        .background(if (isDropdownDisabled) Color.Black else Color.Transparent)
        .padding(top = if (isDropdownDisabled) 700.dp else 0.dp)) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Currency cell and clarity header row
            Row(modifier = Modifier.wrapContentWidth()) {
                CurrencyCell()
                // User scrolling is turned off here; this row moves only through the horizontal
                // sync effect.
                LazyRow(
                    modifier = Modifier.wrapContentWidth(),
                    state = clarityListState,
                    userScrollEnabled = false
                ) {
                    items(clarities.size) { index ->
                        ClarityHeaderCell(
                            clarity = clarities[index],
                            expanded = expanded,
                            selected = selectedClarity.value == clarities[index]
                        )
                    }
                }
            }

            // Color header column and price table
            Row(modifier = Modifier.fillMaxWidth()) {
                // User scrolling is turned off; this column moves only through the vertical sync
                // effect.
                LazyColumn(
                    modifier = Modifier.background(ZenvoZoTheme.colors.surface),
                    state = colorListState,
                    userScrollEnabled = false
                ) {
                    items(colors.size) { index ->
                        ColorHeaderCell(
                            color = colors[index],
                            expanded = expanded,
                            selected = selectedColor.value == colors[index]
                        )
                    }
                }
                // expanded switches between the taller, wider change cells and the compact price
                // cells. Both branches share the same scroll states and callbacks.
                if (expanded) {
                    PriceTable(horizontalScrollState, verticalScrollState, clarities.size, colors.size) { colIndex, rowIndex ->
                        val price = colorClarityPrice[colors[rowIndex]]!![clarities[colIndex]]!!
                        PriceChangeCell(
                            diamondPrice = price,
                            priceFormatter = priceFormatter,
                            dropdownItems = dropdownItems,
                            onClick = { clicked ->
                                onClick(clicked)
                                selectedClarity.value = clicked.clarity
                                selectedColor.value = clicked.color
                            },
                            onDropDownClick = { item, clicked -> onDropdownClick(item, clicked) },
                            onDropDownDismissed = {
                                selectedClarity.value = ""
                                selectedColor.value = ""
                                onDropdownDismissed()
                            },
                            graphId = graphId,
                            lastClickedPrice = lastClickedPrice,
                            onDropDownDismissedAction = onDropdownDismissedAction,
                            isDropdownDisabled = isDropdownDisabled
                        )
                    }
                } else {
                    PriceTable(horizontalScrollState, verticalScrollState, clarities.size, colors.size) { colIndex, rowIndex ->
                        val price = colorClarityPrice[colors[rowIndex]]!![clarities[colIndex]]!!
                        PriceCell(
                            diamondPrice = price,
                            priceFormatter = priceFormatter,
                            dropdownItems = dropdownItems,
                            onClick = { clicked ->
                                onClick(clicked)
                                selectedClarity.value = clicked.clarity
                                selectedColor.value = clicked.color
                            },
                            onDropDownClick = { item, clicked -> onDropdownClick(item, clicked) },
                            onDropDownDismissed = {
                                selectedClarity.value = ""
                                selectedColor.value = ""
                                onDropdownDismissed()
                            },
                            graphId = graphId,
                            lastClickedPrice = lastClickedPrice,
                            onDropDownDismissedAction = onDropdownDismissedAction,
                            isDropdownDisabled = isDropdownDisabled
                        )
                    }
                }
            }
        }
    }
}
