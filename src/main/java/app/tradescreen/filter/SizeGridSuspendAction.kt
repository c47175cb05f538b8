/*
 * Finds size2 among the form's size grid titles and, if present and not in selectedIndices, passes
 * its index and -200 to E on listState.
 */
package app.tradescreen.filter

import androidx.compose.runtime.State
import app.diamonds.format.FormTitleExtractor
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState
import app.release.DiamondFormValues
import z.h0_2

class SizeGridSuspendAction(
    private val extractor: FormTitleExtractor,
    private val formValues: DiamondFormValues?,
    private val state: AdditionalFilterState,
    private val selectedIndices: State<List<Int>>,
    private val listState: h0_2
) {
    // scrolls to the selected size grid unless its index is already among the given indices
    suspend operator fun invoke() {
        val extracted = extractor.extractTitles(formValues?.sizeGrids ?: emptyList())
        // This gives -1 when size2 is absent, e.g. titles [0.30 - 0.39, 1.00 - 1.49] yield 1 for
        // 1.00 - 1.49.
        val index = extracted.indexOf(state.size2.value)
        if (extracted.isNotEmpty() && index >= 0 && index !in selectedIndices.value) {
            listState.E(index, -200)
        }
    }
}
