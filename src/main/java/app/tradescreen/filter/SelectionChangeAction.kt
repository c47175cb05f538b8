/*
 * Turns the noBGM option on or off: checking it fills milky and shades from the form values,
 * unchecking clears both, and either way isShadeContains goes false and noBGM mirrors the box.
 */
package app.tradescreen.filter

import app.diamonds.format.FormTitleExtractor
import app.diamonds.format.ShadeColor
import app.release.DiamondFormValues
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel.AdditionalFilterState

class SelectionChangeAction(
    private val extractor: FormTitleExtractor,
    private val formValues: DiamondFormValues?,
    private val state: AdditionalFilterState
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            // Only the first milky title is kept, so the titles must be non-empty; a null
            // formValues or empty list makes the index access throw.
            state.milky.value = listOf(extractor.extractTitles(formValues?.milky ?: emptyList())[0])
            // keeps only the uploaded shades that match a known shade color
            state.shades.value = extractor.extractTitles(formValues?.uploadShades ?: emptyList())
                .filter { it in ShadeColor.values().map { color -> color.shade } }
            state.isShadeContains.value = false
        } else {
            state.milky.value = emptyList()
            state.isShadeContains.value = false
            state.shades.value = emptyList()
        }
        state.noBGM.value = checked
    }
}
