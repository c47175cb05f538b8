/*
 * Renders one column of the comparison list for the diamond at a given index. It draws a leading
 * spacer, then a CompareItem with a drag highlight, remove and details actions, a header section
 * and one section per category the configurator has selected. Each section reads its open or
 * closed state from its own shared MutableState flag. A click on a row in any section, the header
 * included, uses the row position to look up that section's title and passes the title to
 * viewModel.addCompareId.
 */
package app.compare

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.diamonds.format.CompareParametersConfigurator
import app.diamonds.format.CompareSection
import app.layout.CompareItem
import app.layout.VerticalSection
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.diamonds.impl.compare.CompareListViewModel
import dragdrop.DragDropListState

/**
 * Every column drawn by the same instance gets the same screen state, configurator and expansion
 * flags, so changing one flag or state.expandedLines affects every column at once.
 */
class CompareItemsContent(
    private val state: ScreenState,
    private val sectionState: ScrollState,
    private val dragDropState: DragDropListState,
    private val viewModel: CompareListViewModel,
    private val context: Context,
    private val configurator: CompareParametersConfigurator,
    private val headerExpanded: MutableState<Boolean>,
    private val priceExpanded: MutableState<Boolean>,
    private val gradingExpanded: MutableState<Boolean>,
    private val measurementExpanded: MutableState<Boolean>,
    private val advancedExpanded: MutableState<Boolean>,
    private val sellerExpanded: MutableState<Boolean>,
    private val notesExpanded: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * The flags' values are read here during composition, so Compose recomposes the columns
     * whenever any flag changes.
     */
    @Composable
    override operator fun invoke(content: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be below state.diamonds.size, or this lookup
        // throws.
        val diamond = state.diamonds[index]

        // The spacer comes before the item, so every column, including the first, starts with a
        // gap of itemSpacing.
        Spacer(
            Modifier.width(ZenvoZoTheme.dimensions.itemSpacing)
        )

        // The remove and details actions are built for this diamond, so each column's buttons act
        // only on their own diamond.
        CompareItem(
            Modifier.composed {
                // composed provides a composable scope, so the HighlightModifier for this column's
                // index can build its modifier again for each item.
                with(HighlightModifier(dragDropState, index)) { composeHighlight() }
            },
            diamond,
            sectionState,
            CompareRemoveDiamondAction(viewModel, diamond),
            DiamondDetailsNavAction(diamond, context),
            topContent = {

                val headerValues = configurator.getGridValues(diamond)
                VerticalSection(
                    "", configurator.getGridTitles(), headerValues, false, headerExpanded.value,
                    state.expandedLines
                )
                { element, obj ->
                    viewModel.addCompareId(configurator.getGridTitles()[obj])
                }
            },
            content = {

                if (configurator.getSelectedCategories().contains(CompareSection.PRICE)) {
                    // Titles come from the configurator alone, but values come from this diamond,
                    // so rows line up across columns by position. A row click hands addCompareId
                    // the title at that position, not the value.
                    val priceValues = configurator.getPriceValues(diamond)
                    VerticalSection(
                        "",
                        configurator.getPriceTitles(),
                        priceValues,
                        false,
                        priceExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.getPriceTitles()[obj])
                    }
                }

                if (configurator.getSelectedCategories().contains(CompareSection.GRADING_REPORT)) {
                    // The grading report section uses the report titles and values, and its
                    // expansion follows gradingExpanded.
                    val reportValues = configurator.getReportValues(diamond)
                    VerticalSection(
                        "",
                        configurator.getReportTitles(),
                        reportValues,
                        false,
                        gradingExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.getReportTitles()[obj])
                    }
                }

                if (configurator.getSelectedCategories().contains(CompareSection.MEASUREMENTS)) {
                    // The measurements category is drawn from the cut titles and values.
                    val cutValues = configurator.getCutValues(diamond)
                    VerticalSection(
                        "",
                        configurator.getCutTitles(),
                        cutValues,
                        false,
                        measurementExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.getCutTitles()[obj])
                    }
                }

                if (configurator.getSelectedCategories().contains(CompareSection.ADVANCED)) {
                    // The advanced category maps to the description titles and values.
                    val descriptionValues = configurator.getDescriptionValues(diamond)
                    VerticalSection(
                        "",
                        configurator.getDescriptionTitles(),
                        descriptionValues,
                        false,
                        advancedExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.getDescriptionTitles()[obj])
                    }
                }

                if (configurator.getSelectedCategories().contains(CompareSection.SELLER)) {
                    // The seller section uses the seller column getters, and its expansion follows
                    // sellerExpanded.
                    val sellerValues = configurator.getSellerColumnValues(diamond)
                    VerticalSection(
                        "",
                        configurator.getSellerColumnTitles(),
                        sellerValues,
                        false,
                        sellerExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.getSellerColumnTitles()[obj])
                    }
                }

                if (configurator.getSelectedCategories().contains(CompareSection.NOTES)) {
                    // Sections always appear in this code order, whatever order the selected
                    // categories come in. For example, with only NOTES and PRICE selected, price
                    // shows above notes.
                    val noteValues = configurator.getNoteValues(diamond)
                    VerticalSection(
                        "",
                        configurator.getNoteTitles(),
                        noteValues,
                        false,
                        notesExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.getNoteTitles()[obj])
                    }
                }
            },
        )

    }
}
