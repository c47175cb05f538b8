package app.tradescreen.filter

import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel

internal class SelectedItemUpdater(
    val state: TradeScreenViewModel.AdditionalFilterState,
    val selected: String,
) : (List<String>) -> Unit {
    override fun invoke(updated: List<String>) {
        val existing = state.roughSourceProvider.value
        // The item that was toggled, and whether it is in the updated list.
        val changed: String
        val found: Boolean
        if (updated.size > existing.size) {
            // Assumes exactly one item changed; first() throws if the sets differ by none.
            changed = (updated.toSet() - existing.toSet()).first()
            found = updated.contains(changed)
        } else {
            changed = (existing.toSet() - updated.toSet()).first()
            found = updated.contains(changed)
        }
        // Picking another item drops the special entry; picking the special entry keeps it alone.
        if (updated.contains(selected) && changed != selected && found) {
            state.roughSourceProvider.value = updated.minus(selected)
        } else if (changed == selected && found) {
            state.roughSourceProvider.value = listOf(selected)
        } else {
            state.roughSourceProvider.value = updated
        }
    }
}
