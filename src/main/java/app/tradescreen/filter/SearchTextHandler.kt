/*
 * Stores the typed text in shape2, and first either restores or clears the view model's rap
 * qualities.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class SearchTextHandler(
    val viewModel: TradeScreenViewModel,
    val state: TradeScreenViewModel.AdditionalFilterState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only the trimmed text is matched, but shape2 gets the raw text, so " X " counts as "X"
        // yet is stored with its spaces.
        if (TradeScreenViewModel.rapQualities.contains(it.trim())) {
            viewModel.setDefaultRapQualities()
        } else {
            viewModel.clearRapQualities()
        }
        state.shape2.value = it
    }
}
