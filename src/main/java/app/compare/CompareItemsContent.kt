package app.compare

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.diamonds.format.CompareParametersConfigurator
import app.diamonds.format.CompareSection
import app.layout.CompareItem
import app.layout.VerticalSection
import app.ui.typography.ZenvoZoTheme
import com.zenvozo.diamonds.impl.compare.CompareListViewModel
import dragdrop.DragDropListState
import t.o1_2

/**
 * Renders one compared diamond as a lazy-list item; each category section has its own expanded
 * flag, shared across all items so rows stay aligned.
 */
class CompareItemsContent(
    private val state: ScreenState,
    private val sectionState: o1_2,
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

    @Composable
    override operator fun invoke(content: LazyItemScope, index: Int) {
        // Index comes from the lazy list, so state.diamonds must hold at least index + 1 entries
        // when this item composes.
        val diamond = state.diamonds[index]

        // Leading spacer gives each item the theme's item spacing.
        Spacer(
            g_2.q(
                Modifier,
                ZenvoZoTheme.dimensions.itemSpacing
            )
        )

        // The modifier is built through composed so the highlight is created per item and reads
        // drag state for this index.
        CompareItem(
            Modifier.composed(
                factory = HighlightModifier(dragDropState, index)
            ),
            diamond,
            sectionState,
            CompareRemoveDiamondAction(viewModel, diamond),
            DiamondDetailsNavAction(diamond, context),
            sectionContent = {

                val headerValues = configurator.getGridValues(diamond)
                VerticalSection(
                    "", configurator.gridTitles, headerValues, false, headerExpanded.value,
                    state.expandedLines
                )
                { element, obj ->
                    viewModel.addCompareId(configurator.gridTitles[obj])
                }
            },
            content = {

                if (configurator.selectedCategories.contains(CompareSection.PRICE)) {
                    // A section is shown only when its category is selected; values and titles
                    // from the configurator are assumed to line up by position.
                    val priceValues = configurator.getPriceValues(diamond)
                    // Clicking a row passes its position, which maps back to the matching title
                    // for the compare id.
                    VerticalSection(
                        "",
                        configurator.priceTitles,
                        priceValues,
                        false,
                        priceExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.priceTitles[obj])
                    }
                }

                if (configurator.selectedCategories.contains(CompareSection.GRADING_REPORT)) {
                    // Same pattern as price: the lambda indexes reportTitles, so obj must be a
                    // valid position in that list.
                    val reportValues = configurator.getReportValues(diamond)
                    VerticalSection(
                        "",
                        configurator.reportTitles,
                        reportValues,
                        false,
                        gradingExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.reportTitles[obj])
                    }
                }

                if (configurator.selectedCategories.contains(CompareSection.MEASUREMENTS)) {
                    // Measurement rows use cutTitles for both labels and the compare id.
                    val cutValues = configurator.getCutValues(diamond)
                    VerticalSection(
                        "",
                        configurator.cutTitles,
                        cutValues,
                        false,
                        measurementExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.cutTitles[obj])
                    }
                }

                if (configurator.selectedCategories.contains(CompareSection.ADVANCED)) {
                    // Advanced category is backed by the description values and titles.
                    val descriptionValues = configurator.getDescriptionValues(diamond)
                    VerticalSection(
                        "",
                        configurator.descriptionTitles,
                        descriptionValues,
                        false,
                        advancedExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.descriptionTitles[obj])
                    }
                }

                if (configurator.selectedCategories.contains(CompareSection.SELLER)) {
                    // Seller rows index sellerColumnTitles, not a seller-specific title list.
                    val sellerValues = configurator.getSellerColumnValues(diamond)
                    VerticalSection(
                        "",
                        configurator.sellerColumnTitles,
                        sellerValues,
                        false,
                        sellerExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.sellerColumnTitles[obj])
                    }
                }

                if (configurator.selectedCategories.contains(CompareSection.NOTES)) {
                    // Notes follow the same title-to-id mapping as the other sections.
                    val noteValues = configurator.getNoteValues(diamond)
                    VerticalSection(
                        "",
                        configurator.noteTitles,
                        noteValues,
                        false,
                        notesExpanded.value,
                        state.expandedLines
                    ) { element, obj ->
                        viewModel.addCompareId(configurator.noteTitles[obj])
                    }
                }
            },
        )

    }
}
