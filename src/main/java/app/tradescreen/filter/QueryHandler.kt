/*
 * Handles a finish choice. A non-empty choice is passed to the view model's selectFinishGroup.
 */
package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

class QueryHandler(
    private val viewModel: TradeScreenViewModel,
    private val state: TradeScreenViewModel.AdditionalFilterState,
) : (String) -> Unit {
    override fun invoke(selectedItem: String) {
        if (selectedItem.isNotEmpty()) {
            viewModel.selectFinishGroup(selectedItem)
        } else {
            state.finish.value = selectedItem
            state.cut.value = emptyList()
            state.polish.value = emptyList()
            state.symmetry.value = emptyList()
        }
    }
}
