/*
 * Builds a side-by-side diamond comparison: a left column of row titles and, to its right, an
 * optional row of pinned diamonds followed by a reorderable, horizontally scrolling row of diamond
 * columns. A filter loader from SearchModule supplies the diamonds, the selected sections and each
 * section's titles, and its diamonds are pushed into the view model once when the screen appears.
 * The title column and every item builder receive the same vertical scroll state and the same
 * seven expansion flags, so sections are opened, closed and scrolled from one shared source. Drag
 * gestures on the main row go through a drag-drop state that reports index moves to the view model
 * and can auto-scroll the row.
 */
package app.compare

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.compare.CompareListViewModel
import dragdrop.rememberDragDropListState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.layout.VerticalExpandableSection
import app.ui.typography.AppTheme
import app.scrollbar.scrollBar
import app.scrollbar.ScrollBarDefaults
import app.diamonds.format.CompareSection
import app.di4.SearchModule
import app.modifier.fadingEdgeEnd
import app.modifier.fadingEdgeStart
import ui.toolbar.StandardToolbar

/**
 * Stateless apart from remembered UI state; all comparison data comes from the view model and the
 * loader, and onBackClick defaults to a no-op so the toolbar back button does nothing unless a
 * handler is given.
 */
@Composable
fun CompareScreen(
    viewModel: CompareListViewModel,
    onBackClick: () -> Unit = {}
) {
    // The context is needed to build the loader and is also handed to every item builder.
    val context = LocalContext.current
    // Read on every recomposition; only expandedLines, pinnedDiamonds and diamonds are used here.
    val state = viewModel.state
    // One vertical scroll state is used by the scrollable title column and passed to each item
    // builder, so titles and item cells can share one scroll position.
    val scrollState = rememberScrollState()
    // The main row's list state is shared by that row, the horizontal scroll bar, both fading
    // edges and the drag-drop state.
    val listState = rememberLazyListState()
    // Scope for the auto-scroll jobs launched during drags.
    val scope = rememberCoroutineScope()


    // The loader provides the diamonds to compare, the set of selected CompareSection values and
    // the title list for each section.
    val configurator = SearchModule.createFilterLoader(context)


    // Holds the latest auto-scroll job, or null before any drag has scrolled; onDrag launches a
    // new job only when this one is not active.
    val autoScrollingDirection = remember { mutableStateOf<Job?>(null) }

    // Each section keeps its own flag, and all start expanded; a section's header writes its flag
    // through onExpansionChanged, and the same flag objects go to the item builders.
    val expandBasic = remember { mutableStateOf(true) }
    val expandPrice = remember { mutableStateOf(true) }
    val expandGrading = remember { mutableStateOf(true) }
    val expandMeasurements = remember { mutableStateOf(true) }
    val expandAdvanced = remember { mutableStateOf(true) }
    val expandSeller = remember { mutableStateOf(true) }
    val expandNotes = remember { mutableStateOf(true) }


    // The drag-drop state works on the main row's list state; when a dragged item changes
    // position, the from and to indices are passed to moveDiamond, which reorders the view model's
    // list.
    val dragDropState = rememberDragDropListState(listState) { from, to ->
        viewModel.moveDiamond(from, to)
    }

    // Drag to reorder; dragging past an edge scrolls the list while the scroll job is active
    val listModifier = Modifier
        .pointerInput(Unit) {
            // The drag starts after the pointer moves past touch slop; the start offset lets the
            // drag-drop state find which item is being dragged.
            detectDragGestures(
                onDragStart = { offset ->
                    dragDropState.onDragStart(offset)
                },
                onDrag = { change, dragAmount ->
                    change.consume()

                    dragDropState.onDrag(dragAmount)

                    if (autoScrollingDirection.value?.isActive != true) {
                        // Asked only while no scroll job is running; a non-zero value is the pixel
                        // amount to scroll the row by.
                        val overscroll = dragDropState.getAutoScrollOffset()
                        // Zero means the drag does not call for any scrolling.
                        if (overscroll != 0f) {
                            // Each job makes one scrollBy call and then ends, so while the drag
                            // continues, later onDrag events can launch further jobs and the row
                            // keeps moving in steps.
                            autoScrollingDirection.value = scope.launch {
                                dragDropState.lazyListState.scrollBy(overscroll)
                            }
                        } else {
                            autoScrollingDirection.value?.cancel()
                        }
                    }
                },
                onDragEnd = {
                    dragDropState.reset()
                },
                onDragCancel = {
                    dragDropState.reset()
                }
            )
        }

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition;
    // the view model's diamond list is replaced by the loader's diamonds.
    LaunchedEffect(Unit) {
        viewModel.replaceDiamonds(configurator.diamonds)
    }


    Column {
        val toolbarModifier = Modifier
        // The title fills the comparison string resource with the number of diamonds from the
        // loader, not the view model's current list size.
        StandardToolbar(
            modifier = toolbarModifier,
            title = stringResource(R.string.comparison, configurator.diamonds.size.toString()),
            onBackClick = onBackClick,
            actions = {},                            //screen specific actions
        )
           
        
        // Left side holds the row titles; right side holds the scroll bar and the diamond columns.
        Row(modifier = Modifier.padding(top = 20.dp).fillMaxWidth()) {

            Column(modifier = Modifier.padding(top = 80.dp)) {

                // Basic sits outside the scrolling column, so it stays in place while the optional
                // sections below it scroll; lines listed in state.expandedLines are passed in as
                // highlighted items.
                VerticalExpandableSection(
                    title = "Basic", // Basic
                    isExpanded = expandBasic.value,
                    parameters = configurator.getGridTitles(),
                    highlightedItems = state.expandedLines,
                    isHighlighted = false,
                    color = AppTheme.colors.background,
                    onExpansionChanged = { expandBasic.value = it }
                )

                // Only the optional sections scroll vertically, driven by the shared scroll state.
                Column(
                    modifier = Modifier.verticalScroll(
                        scrollState,
                        flingBehavior = ScrollableDefaults.flingBehavior()
                    )
                ) {
                    // Each optional section is composed only if its CompareSection is among the
                    // selected categories; for example, with only PRICE and NOTES selected, just
                    // those two appear under Basic.
                    if (configurator.getSelectedCategories().contains(CompareSection.PRICE)) {
                        VerticalExpandableSection(
                            title = "Price", // Price
                            isExpanded = expandPrice.value,
                            parameters = configurator.getPriceTitles(),
                            highlightedItems = state.expandedLines,
                            isHighlighted = false,
                            color = AppTheme.colors.background,
                            onExpansionChanged = { expandPrice.value = it })
                    }
                    if (configurator.getSelectedCategories().contains(CompareSection.GRADING_REPORT)) {
                        VerticalExpandableSection(
                            title = "Grading", // Grading
                            isExpanded = expandGrading.value,
                            parameters = configurator.getReportTitles(),
                            highlightedItems = state.expandedLines,
                            isHighlighted = false,
                            color = AppTheme.colors.background,
                            onExpansionChanged = { expandGrading.value = it })
                    }
                    // Measurements takes its rows from getCutTitles, and Advanced below takes them
                    // from getDescriptionTitles.
                    if (configurator.getSelectedCategories().contains(CompareSection.MEASUREMENTS)) {
                        VerticalExpandableSection(
                            title = "Measurements", // Measurements
                            isExpanded = expandMeasurements.value,
                            parameters = configurator.getCutTitles(),
                            highlightedItems = state.expandedLines,
                            isHighlighted = false,
                            color = AppTheme.colors.background,
                            onExpansionChanged = { expandMeasurements.value = it })
                    }
                    if (configurator.getSelectedCategories().contains(CompareSection.ADVANCED)) {
                        VerticalExpandableSection(
                            title = "Advanced", // Advanced
                            isExpanded = expandAdvanced.value,
                            parameters = configurator.getDescriptionTitles(),
                            highlightedItems = state.expandedLines,
                            isHighlighted = false,
                            color = AppTheme.colors.background,
                            onExpansionChanged = { expandAdvanced.value = it })
                    }
                    if (configurator.getSelectedCategories().contains(CompareSection.SELLER)) {
                        VerticalExpandableSection(
                            title = "Seller", // Seller
                            isExpanded = expandSeller.value,
                            parameters = configurator.getSellerColumnTitles(),
                            highlightedItems = state.expandedLines,
                            isHighlighted = false,
                            color = AppTheme.colors.background,
                            onExpansionChanged = { expandSeller.value = it })
                    }
                    if (configurator.getSelectedCategories().contains(CompareSection.NOTES)) {
                        VerticalExpandableSection(
                            title = "Notes", // Notes
                            isExpanded = expandNotes.value,
                            parameters = configurator.getNoteTitles(),
                            highlightedItems = state.expandedLines,
                            isHighlighted = false,
                            color = AppTheme.colors.background,
                            onExpansionChanged = { expandNotes.value = it })
                    }
                }
            }


            // Right side: a thin bar that tracks the main row's horizontal position, a gap, then
            // the diamond rows.
            Column {

                // Horizontal Scroll Bar
                scrollBar(
                    state = listState,
                    modifier = Modifier
                        .height(5.dp)
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimensions.horizontalPadding),
                    colors = ScrollBarDefaults.brushColors(
                        thumbBrush = SolidColor(AppTheme.colors.scrollBarThumb),
                        backgroundBrush = SolidColor(AppTheme.colors.scrollBarTrack)
                    )
                )

                // Leaves 20dp between the scroll bar and the diamond columns.
                Spacer(modifier = Modifier.height(20.dp))

                // The pinned row comes first, so pinned diamonds sit to the left of the
                // reorderable list.
                Row {


                    // When nothing is pinned, this row is not composed at all and the main row
                    // starts right after the titles.
                    if (state.pinnedDiamonds.isNotEmpty()) {

                        // No state is given, so this row uses its own internal list state; the
                        // scroll bar, fading edges and drag handling do not follow it.
                        LazyRow(
                            contentPadding = PaddingValues(start = AppTheme.dimensions.screenPadding)
                        ) {

                            // Built with CompareItemContent and no drag-drop state, so pinned
                            // columns cannot be reordered; the builder returns a lambda that is
                            // run with the item scope and the index.
                            items(
                                count = state.pinnedDiamonds.size,
                            ) { index ->
                                CompareItemContent(
                                    state,
                                    scrollState,
                                    viewModel,
                                    context,
                                    configurator,
                                    expandBasic,
                                    expandPrice,
                                    expandGrading,
                                    expandMeasurements,
                                    expandAdvanced,
                                    expandSeller,
                                    expandNotes,
                                )(this, index)
                            }
                        }
                    }

                    // Only this row carries the drag modifier and the shared list state; its edges
                    // fade 24dp into the background, and each fade animates over 500 ms.
                    LazyRow(
                        state = listState,
                        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.screenPadding),

                        modifier = listModifier
                            .fadingEdgeStart(
                                AppTheme.colors.background,
                                listState.layoutInfo,
                                24.dp,
                                tween(500)
                            )
                            .fadingEdgeEnd(
                                AppTheme.colors.background,
                                listState.layoutInfo,
                                24.dp,
                                tween(500)
                            )
                    ) {
                        // Each item gets the whole state, the drag state and its index.
                        items(
                            count = state.diamonds.size,
                        ) { index ->

                            CompareItemsContent(
                                state,
                                scrollState,
                                dragDropState,
                                viewModel,
                                context,
                                configurator,
                                expandBasic,
                                expandPrice,
                                expandGrading,
                                expandMeasurements,
                                expandAdvanced,
                                expandSeller,
                                expandNotes,
                            )(this, index)

                        }
                    }


                }
            }
        }
    }
}
