/*
 * Stores a new milky selection and, where needed, turns noBGM off.
 */
package app.tradescreen.filter

import app.diamonds.format.FormTitleExtractor
import app.release.DiamondFormValues
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class SelectionListHandler(
    private val state: TradeScreenViewModel.AdditionalFilterState,
    private val extractor: FormTitleExtractor,
    private val formValues: DiamondFormValues?,
) : (List<String>) -> Unit {
    override fun invoke(update: List<String>) {
        state.milky.value = update
        // The reference is the first title extracted from formValues.milky. When formValues is
        // null, an empty list is passed to the extractor instead.
        val firstTitle = extractor.extractTitles(formValues?.milky ?: emptyList())[0]
        // Example: if the first title is "A", an update of ["A"] keeps noBGM, while ["A","B"] or
        // [] turns it off. This code never sets noBGM to true.
        if (state.noBGM.value && update != listOf(firstTitle)) {
            state.noBGM.value = false
        }
    }
}
