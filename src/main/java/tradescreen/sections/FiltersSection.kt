/*
 * Renders a collapsible filter panel. The caller owns every filter value and the expansion flag,
 * and this code only displays them and reports taps through callbacks. FiltersSection picks the
 * expanded or collapsed layout from isExpanded and draws a full-width divider under either one.
 * The expanded layout shows horizontal shape and size selectors, a rap spec switch and a filters
 * button, and scrolls each selector to bring the selected item into view. The collapsed layout
 * shows a one-line summary, and tapping either header asks the caller to flip isExpanded, which
 * swaps the layout on the next composition.
 */
package tradescreen.sections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.button.AppButton as RapButton
import app.data.filters.ShapeAbbreviations
import com.zenvozo.base.presentation.R as BaseR
import com.zenvozo.price.impl.R
import app.ripple.CustomIndication
import app.buynow.selectors.HorizontalSingleTextSelector
import ui.switcher.Switch
import ui.switcher.SwitchColors
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.ui.pxToDp

/**
 * Filters section with expanded and collapsed states.
 */
@Composable
fun FiltersSection(
    isExpanded: Boolean,
    shape: String,
    size: String,
    rapSpecValues: String,
    isRangeSelection: Boolean,
    sizeRange: String,
    filtersCount: Int,
    isRapSpecChecked: State<Boolean>,
    shapeValues: List<String>,
    sizeValues: List<String>,
    onExpansionChanged: (Boolean) -> Unit,
    onShapeChanged: (String) -> Unit,
    onSizeChanged: (String) -> Unit,
    onRapSpecChanged: (Boolean) -> Unit,
    onFiltersClick: () -> Unit
) = Column {
    // Only one of the two layouts is in composition at a time. State remembered inside Expanded
    // (the switch value, both grid scroll positions and the measured separator height) is dropped
    // on collapse and rebuilt on the next expand.
    if (isExpanded) {
        // Each expansion callback passes a fixed flag: the expanded header can only ask to
        // collapse, and the collapsed row can only ask to expand.
        Expanded(
            shape = shape,
            size = size,
            rapSpecValues = rapSpecValues,
            isRangeSelection = isRangeSelection,
            sizeRange = sizeRange,
            selectedRapSpec = isRapSpecChecked,
            shapeValues = shapeValues,
            sizeValues = sizeValues,
            filtersCount = filtersCount,
            onExpandedChanged = {
                onExpansionChanged.invoke(false)
            },
            changeShape = { onShapeChanged(it) },
            changeSize = { onSizeChanged(it) },
            changeRapSpecChecked = { onRapSpecChanged(it) },
            onFiltersClick = { onFiltersClick() }
        )
    } else {
        // The summary receives sizeRange in place of size, so the collapsed row shows the range
        // text rather than the single selected size.
        Collapsed(
            shape = shape,
            size = sizeRange,
            filtersCount = filtersCount,
            selectedRapSpec = isRapSpecChecked,
            onExpandedChanged = {
                onExpansionChanged.invoke(true)
            }
        )
    }

    // Drawn after whichever layout was chosen, so the section always ends with a full-width
    // divider.
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        color = ZenvoZoTheme.colors.dividerColor,
        thickness = ZenvoZoTheme.dimensions.dividerThickness
    )
}

/**
 * Expanded filters content.
 */
@Composable
private fun Expanded(
    shape: String,
    size: String,
    rapSpecValues: String,
    isRangeSelection: Boolean,
    sizeRange: String,
    selectedRapSpec: State<Boolean>,
    shapeValues: List<String>,
    sizeValues: List<String>,
    filtersCount: Int,
    onExpandedChanged: () -> Unit,
    changeShape: (String) -> Unit,
    changeSize: (String) -> Unit,
    changeRapSpecChecked: (Boolean) -> Unit,
    onFiltersClick: () -> Unit
) {
    // Seeded from selectedRapSpec only when Expanded enters composition, because remember has no
    // key, and then handed to the switch as its checked state. Collapsing and expanding again
    // reads the caller's value afresh.
    val selected = remember {
        mutableStateOf(selectedRapSpec.value)
    }

    // Rebuilt on every composition from four 12 sp spans in one font: a bold label, plain
    // explanation, bold sizeRange and plain closing phrase. It is shown only in range mode, in
    // place of the size selector.
    val note = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontFamily = FontFamily(Font(BaseR.font.montserrat_medium, FontWeight.Medium)),
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp
            )
        ) {
            append("${stringResource(BaseR.string.note)}: ")
        }
        withStyle(
            SpanStyle(
                fontFamily = FontFamily(Font(BaseR.font.montserrat_medium, FontWeight.Medium)),
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp
            )
        ) {
            append("${stringResource(BaseR.string.specific_range_size)} ")
        }
        withStyle(
            SpanStyle(
                fontFamily = FontFamily(Font(BaseR.font.montserrat_medium, FontWeight.Medium)),
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp
            )
        ) {
            append(sizeRange)
        }
        withStyle(
            SpanStyle(
                fontFamily = FontFamily(Font(BaseR.font.montserrat_medium, FontWeight.Medium)),
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp
            )
        ) {
            append(" ${stringResource(BaseR.string.is_seected_in_the_filter)} ")
        }
    }

    // Both grid states are remembered here and passed to the selectors below, so this function can
    // read what each grid shows and also scroll it.
    val sizeListState = rememberLazyGridState()
    val shapeListState = rememberLazyGridState()

    // Indexes of the items that are fully visible in the viewport
    val sizeIndexesList by remember {
        // derivedStateOf reads layoutInfo, so the list is recomputed whenever the size grid
        // scrolls or lays out again, and readers are notified only when the resulting index list
        // changes. Only the first and last visible items are tested, and at most one item is
        // dropped from each end.
        derivedStateOf {
            val layoutInfo = sizeListState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                emptyList()
            } else {
                val fullyVisibleItems = visibleItems.toMutableList()
                val lastItem = fullyVisibleItems.last()
                // The sum of both viewport offsets is used as the right edge; with a start offset
                // of 0 it equals viewportEndOffset.
                val viewportWidth = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
                // Worked example: with the edge at 1000 px, a last item at x = 950 that is 120 px
                // wide ends at 1070, so it is dropped as partly clipped.
                if (lastItem.offset.x + lastItem.size.width > viewportWidth) {
                    fullyVisibleItems.removeLast()
                }
                // firstOrNull covers the case where the only visible item was just removed, which
                // leaves the list empty.
                val firstItem = fullyVisibleItems.firstOrNull()
                // An item that starts left of the viewport start, such as x = -40 with a start
                // offset of 0, is partly scrolled off and is dropped.
                if (firstItem != null && firstItem.offset.x < layoutInfo.viewportStartOffset) {
                    fullyVisibleItems.removeFirst()
                }
                // Returns grid item indexes, which the scroll effect below compares with the
                // selected position in sizeValues.
                fullyVisibleItems.map { it.index }
            }
        }
    }

    // Indexes of the items that are fully visible in the viewport
    val shapesIndexesList by remember {
        // Same computation as the size list, applied to the shape grid state, so the two grids are
        // tracked independently.
        derivedStateOf {
            val layoutInfo = shapeListState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                emptyList()
            } else {
                val fullyVisibleItems = visibleItems.toMutableList()
                val lastItem = fullyVisibleItems.last()
                val viewportWidth = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
                if (lastItem.offset.x + lastItem.size.width > viewportWidth) {
                    fullyVisibleItems.removeLast()
                }
                val firstItem = fullyVisibleItems.firstOrNull()
                if (firstItem != null && firstItem.offset.x < layoutInfo.viewportStartOffset) {
                    fullyVisibleItems.removeFirst()
                }
                fullyVisibleItems.map { it.index }
            }
        }
    }

    // Needed only to convert the measured pixel height into dp for the separator.
    val context = LocalContext.current

    // Holds a pixel height: the filters button writes 60 percent of its height here, and the
    // separator reads it. It starts at 0, so the separator has zero height until the button is
    // first measured.
    var summaryWidth by remember {
        mutableStateOf(0)
    }

    // Runs again whenever the selected size or the size list changes. It scrolls only when the
    // selected size is in the list but not among the fully visible items. The -200 px offset
    // stops the target short of the start edge, so some items before it stay in view.
    LaunchedEffect(key1 = size, key2 = sizeValues) {
        // indexOf returns -1 when size is not in the list, and the check below treats that as
        // nothing to scroll to. The visible index list is read once, as it stands when the effect
        // starts.
        val selectedSizeIndex = sizeValues.indexOf(size)
        if (sizeValues.isNotEmpty() && selectedSizeIndex >= 0 && !sizeIndexesList.contains(selectedSizeIndex)) {
            // Suspends inside the effect's coroutine. If size or sizeValues changes during the
            // animation, the effect restarts and this scroll is cancelled.
            sizeListState.animateScrollToItem(
                selectedSizeIndex, -200
            )
        }
    }

    // Runs again whenever the selected shape or the shape list changes. It scrolls only when the
    // list holds the selected shape and it is not already fully visible, so taps on visible
    // items don't move the grid.
    LaunchedEffect(key1 = shape, key2 = shapeValues) {
        // A shape that is a key of ShapeAbbreviations.fullToAbbreviation is swapped for its mapped
        // value before the lookup, so a full name can match a list that holds the mapped form. Any
        // other shape is searched as given.
        val selectedShape =
            if (ShapeAbbreviations.fullToAbbreviation.keys.contains(shape))
                ShapeAbbreviations.fullToAbbreviation[shape] else shape

        val selectedShapeIndex =
            shapeValues.indexOf(selectedShape)

        if (shapeValues.isNotEmpty() && selectedShapeIndex >= 0 && !shapesIndexesList.contains(selectedShapeIndex)) {
            shapeListState.animateScrollToItem(
                selectedShapeIndex,
                -200
            )
        }
    }

    // The whole header row is the tap target. A tap calls onExpandedChanged, which FiltersSection
    // turns into a request to collapse.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = CustomIndication(),
                onClick = { onExpandedChanged() }
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = ZenvoZoTheme.dimensions.sectionPadding,
                    top = ZenvoZoTheme.dimensions.iconPadding,
                    end = ZenvoZoTheme.dimensions.sectionPadding,
                    bottom = ZenvoZoTheme.dimensions.iconPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RapText(
                text = stringResource(R.string.quick_selections),
                style = ZenvoZoTheme.typography.body
            )
        }

        // The up arrow marks the section as open. It has no click handler of its own, so taps on
        // it reach the surrounding clickable Box.
        Image(
            imageVector = Icons.Default.KeyboardArrowUp,
            contentDescription = "Change section expansion (arrow up)",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    end = ZenvoZoTheme.dimensions.iconPadding
                )
                .size(ZenvoZoTheme.dimensions.iconSize)
        )
    }

    Column(
        modifier = Modifier
            .padding(horizontal = ZenvoZoTheme.dimensions.contentPadding)
    ) {
        // No selection is kept here: a tap is forwarded through changeShape, and the selector
        // learns the current choice only through the shape argument passed as
        // selectedItemParameter.
        HorizontalSingleTextSelector(
            items = shapeValues,
            onItemStateChanged = { changeShape(it) },
            selectedItemParameter = shape,
            lazyGridState = shapeListState
        )

        // The fixed height keeps the section the same height whether the range note or the size
        // selector fills it.
        Box(
            modifier = Modifier.height(ZenvoZoTheme.dimensions.selectorHeight),
            contentAlignment = Alignment.Center
        ) {
            // In range mode the note replaces the size selector, so no single size can be picked
            // until isRangeSelection turns false.
            if (isRangeSelection) {
                Box(
                    modifier = Modifier
                        .border(
                            BorderStroke(1.dp, ZenvoZoTheme.colors.borderColor),
                            ZenvoZoTheme.shapes.small
                        )
                        .fillMaxWidth()
                ) {
                    Text(
                        text = note,
                        modifier = Modifier
                            .padding(
                                horizontal = ZenvoZoTheme.dimensions.dividerThickness,
                                vertical = ZenvoZoTheme.dimensions.dividerThickness
                            )
                            .align(Alignment.Center),
                        textAlign = TextAlign.Left
                    )
                }
            } else {
                HorizontalSingleTextSelector(
                    items = sizeValues,
                    onItemStateChanged = { changeSize(it) },
                    selectedItemParameter = size,
                    lazyGridState = sizeListState
                )
            }
        }

        // The weights split the row: the rap spec group takes two parts and the filters button
        // one, so the button gets a third of the width.
        Row(
            modifier = Modifier
                .padding(bottom = ZenvoZoTheme.dimensions.textPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(2f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RapText(
                    text = stringResource(R.string.rap_spec),
                    style = ZenvoZoTheme.typography.label
                )

                // The switch gets the local selected state, not selectedRapSpec, and each toggle
                // is forwarded to the caller through changeRapSpecChecked.
                Switch(
                    painter = painterResource(R.drawable.ic_crown),
                    modifier = Modifier
                        .padding(
                            start = ZenvoZoTheme.dimensions.switchPadding,
                            end = ZenvoZoTheme.dimensions.switchPadding
                        )
                        .width(ZenvoZoTheme.dimensions.switchWidth),
                    checkedState = selected,
                    onChanged = {
                        changeRapSpecChecked.invoke(it)
                    },
                    colors = SwitchColors(
                        checkedIcon = ZenvoZoTheme.colors.switchColor,
                        checkedThumb = ZenvoZoTheme.colors.switchColor,
                        uncheckedIcon = ZenvoZoTheme.colors.switchColor,
                        uncheckedThumb = ZenvoZoTheme.colors.switchColor
                    )
                )

                // Weight 1f lets this text take whatever width the label, switch and separator
                // leave inside the group.
                RapText(
                    text = rapSpecValues,
                    modifier = Modifier.weight(1f),
                    style = ZenvoZoTheme.typography.caption,
                    textAlign = TextAlign.Center
                )

                // A vertical 1 dp line whose height comes from summaryWidth. For a 100 px tall
                // button it gets 60 px, converted to dp with the current context.
                Divider(
                    color = ZenvoZoTheme.colors.separatorColor,
                    modifier = Modifier
                        .padding(
                            horizontal = ZenvoZoTheme.dimensions.sectionPadding,
                            vertical = ZenvoZoTheme.dimensions.separatorPadding
                        )
                        .height(summaryWidth.pxToDp(context))
                        .width(1.dp)
                )
            }

            // The label carries the count: 3 gives the filters string followed by "(3)". This
            // button's measured height sets the separator's height to its left.
            RapButton(
                text = "${stringResource(R.string.filters)} " +
                        "(${filtersCount})",
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged {
                        // The separator takes 60% of the button height
                        summaryWidth = (it.height * 0.6f).toInt()
                    },
                contentPadding = PaddingValues(
                    horizontal = ZenvoZoTheme.dimensions.buttonPadding,
                    vertical = ZenvoZoTheme.dimensions.sectionPadding
                ),
                textStyle = ZenvoZoTheme.typography.label,
                onClick = { onFiltersClick() }
            )
        }
    }
}

/**
 * Collapsed filters summary.
 */
@Composable
private fun Collapsed(
    shape: String,
    size: String,
    filtersCount: Int,
    selectedRapSpec: State<Boolean>,
    onExpandedChanged: () -> Unit,
) {

    val interactionSource = MutableInteractionSource()

    // As in the expanded header, the whole row is the tap target, but here the tap asks to expand.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = CustomIndication(),
                onClick = { onExpandedChanged() }
            )
    ) {
        // Builds the one-line summary in this order: shape, size, rap spec yes or no, then filter
        // count, with bold separator-colored bars between the parts.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(vertical = ZenvoZoTheme.dimensions.sectionPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {

            RapText(
                text = shape,
                modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.textPadding),
                style = ZenvoZoTheme.typography.body
            )

            RapText(
                text = " | ",
                style = ZenvoZoTheme.typography.bodyBold.copy(color = ZenvoZoTheme.colors.separatorColor)
            )

            RapText(
                text = size,
                style = ZenvoZoTheme.typography.body
            )

            RapText(
                text = " | ",
                style = ZenvoZoTheme.typography.bodyBold.copy(color = ZenvoZoTheme.colors.separatorColor)
            )

            RapText(
                text = stringResource(R.string.rap_spec),
                style = ZenvoZoTheme.typography.body
            )

            RapText(
                text = ": ",
                style = ZenvoZoTheme.typography.body
            )

            // Reading selectedRapSpec.value here makes this row recompose when the caller's state
            // changes, so the yes or no label stays current.
            RapText(
                text = stringResource(
                    if (selectedRapSpec.value) R.string.yes else R.string.no
                ),
                style = ZenvoZoTheme.typography.body
            )

            RapText(
                text = " | ",
                style = ZenvoZoTheme.typography.bodyBold.copy(color = ZenvoZoTheme.colors.separatorColor)
            )

            // The count comes first here: 3 gives "3 " followed by the filters string. The
            // expanded button instead puts the count in parentheses after the string.
            RapText(
                text = "$filtersCount " +
                        stringResource(R.string.filters),
                style = ZenvoZoTheme.typography.body
            )
        }

        // The down arrow marks the section as closed. Taps on it reach the click handler of the
        // enclosing Box.
        Image(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = "Change section expansion (arrow down)",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    end = ZenvoZoTheme.dimensions.iconPadding
                )
                .size(ZenvoZoTheme.dimensions.iconSize)
        )
    }
}
