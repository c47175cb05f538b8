/*
 * Renders one pinned diamond in the lazy compare list: a spacer, then a card whose top part always
 * shows the attribute grid and whose body adds one section per selected compare category. Every
 * section takes its titles and per-diamond values from the configurator, reads its own expanded
 * flag, and highlights rows from the screen state's expanded lines. Tapping a row sends that row's
 * title to the view model's compare ids. The pin button toggles the diamond through the view
 * model, and the details button navigates only when the diamond has an id.
 */
package app.compare

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.diamonds.format.CompareParametersConfigurator
import app.diamonds.format.CompareSection
import app.layout.CompareItem
import app.layout.VerticalSection
import app.result.Holder
import app.sdk.SdkConfig
import app.gartanix.specs.DiamondIdSpec
import app.ui.typography.AppTheme
import com.zenvozo.diamonds.impl.compare.CompareListViewModel

/**
 * Holds the screen state, the scroll state and one expanded flag per section; the flags are read
 * with .value during composition, so flipping any of them recomposes the sections that read it.
 */
internal class CompareItemContent(
    private val state: ScreenState,
    private val listState: ScrollState,
    private val viewModel: CompareListViewModel,
    private val context: Context,
    private val configurator: CompareParametersConfigurator,
    private val attributesExpanded: MutableState<Boolean>,
    private val priceExpanded: MutableState<Boolean>,
    private val gradingExpanded: MutableState<Boolean>,
    private val measurementsExpanded: MutableState<Boolean>,
    private val advancedExpanded: MutableState<Boolean>,
    private val sellerExpanded: MutableState<Boolean>,
    private val notesExpanded: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The lazy list index selects the pinned diamond, so it must stay below pinnedDiamonds'
        // size or this lookup throws.
        val diamond = state.pinnedDiamonds[index]
        Spacer(modifier = Modifier.height(AppTheme.dimensions.medium))

        // The card itself is always expanded, and each section's own flag decides its expansion
        // instead; a diamond without an id makes the details click do nothing.
        CompareItem(
            modifier = Modifier,
            item = diamond,
            scrollState = listState,
            onPinClick = {
                viewModel.toggleDiamond(diamond)
            },
            onDetailsClick = { _ ->
                diamond.diamondID?.let { diamondId ->
                    SdkConfig.appConfig.navigate(
                        "diamond details",
                        context,
                        Holder(DiamondIdSpec(diamondId.toInt())),
                    )
                }
            },
            isExpanded = true,
            topContent = {
                VerticalSection(
                    title = "",
                    listOfTitles = configurator.getGridTitles(),
                    parameters = configurator.getGridValues(diamond),
                    isExpanded = attributesExpanded.value,
                    highlightedItems = state.expandedLines,
                    onIndexedElement = { _, index ->
                        viewModel.addCompareId(configurator.getGridTitles()[index])
                    },
                )
            },
            content = {
                if (configurator.getSelectedCategories().contains(CompareSection.PRICE)) {
                    // Each section below follows the same pattern and appears in fixed order
                    // (price, grading report, measurements, advanced, seller, notes), only when
                    // its category is selected; inside onIndexedElement, index is the tapped row
                    // and shadows the diamond index, e.g. tapping row 1 here passes
                    // getPriceTitles()[1] to addCompareId.
                    VerticalSection(
                        title = "",
                        listOfTitles = configurator.getPriceTitles(),
                        parameters = configurator.getPriceValues(diamond),
                        isExpanded = priceExpanded.value,
                        highlightedItems = state.expandedLines,
                        onIndexedElement = { _, index ->
                            viewModel.addCompareId(configurator.getPriceTitles()[index])
                        },
                    )
                }
                if (configurator.getSelectedCategories().contains(CompareSection.GRADING_REPORT)) {
                    // Grading report section; the tapped row index is applied to a fresh
                    // getReportTitles() call, so it must fall inside that list.
                    VerticalSection(
                        title = "",
                        listOfTitles = configurator.getReportTitles(),
                        parameters = configurator.getReportValues(diamond),
                        isExpanded = gradingExpanded.value,
                        highlightedItems = state.expandedLines,
                        onIndexedElement = { _, index ->
                            viewModel.addCompareId(configurator.getReportTitles()[index])
                        },
                    )
                }

                if (configurator.getSelectedCategories().contains(CompareSection.MEASUREMENTS)) {
                    // The measurements category is filled from the cut title and value lists.
                    VerticalSection(
                        title = "",
                        listOfTitles = configurator.getCutTitles(),
                        parameters = configurator.getCutValues(diamond),
                        isExpanded = measurementsExpanded.value,
                        highlightedItems = state.expandedLines,
                        onIndexedElement = { _, index ->
                            viewModel.addCompareId(configurator.getCutTitles()[index])
                        },
                    )
                }

                if (configurator.getSelectedCategories().contains(CompareSection.ADVANCED)) {
                    // The advanced category draws on the description titles and values.
                    VerticalSection(
                        title = "",
                        listOfTitles = configurator.getDescriptionTitles(),
                        parameters = configurator.getDescriptionValues(diamond),
                        isExpanded = advancedExpanded.value,
                        highlightedItems = state.expandedLines,
                        onIndexedElement = { _, index ->
                            viewModel.addCompareId(configurator.getDescriptionTitles()[index])
                        },
                    )
                }

                if (configurator.getSelectedCategories().contains(CompareSection.SELLER)) {
                    // The seller section uses the seller column lists and its own sellerExpanded
                    // flag.
                    VerticalSection(
                        title = "",
                        listOfTitles = configurator.getSellerColumnTitles(),
                        parameters = configurator.getSellerColumnValues(diamond),
                        isExpanded = sellerExpanded.value,
                        highlightedItems = state.expandedLines,
                        onIndexedElement = { _, index ->
                            viewModel.addCompareId(configurator.getSellerColumnTitles()[index])
                        },
                    )
                }

                if (configurator.getSelectedCategories().contains(CompareSection.NOTES)) {
                    // Notes come last and, like the other sections, receive the same
                    // state.expandedLines set for highlighting.
                    VerticalSection(
                        title = "",
                        listOfTitles = configurator.getNoteTitles(),
                        parameters = configurator.getNoteValues(diamond),
                        isExpanded = notesExpanded.value,
                        highlightedItems = state.expandedLines,
                        onIndexedElement = { _, index ->
                            viewModel.addCompareId(configurator.getNoteTitles()[index])
                        },
                    )
                }
            },
        )
    }
}
