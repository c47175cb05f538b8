package com.zenvozo.diamonds.impl.search.regular.search

import com.zenvozo.base.presentation.widget.MultiSelectView

/**
 * Callback for source provider selection changes.
 * Handles "Any" filter special case and updates search filter.
 */
class SourceProviderSelectCallback(
    private val multiSelectView: MultiSelectView,
    private val holder: FindDiamondsFragment.PreferencesHolder,
    private val fragment: FindDiamondsFragment,
) : (Int, String, Boolean) -> Unit {
    override fun invoke(
        position: Int,
        item: String,
        state: Boolean
    ) {
        // "Any" and specific providers exclude each other; for example, [Any] plus checking a
        // provider leaves just that provider.
        if (multiSelectView.selectedItems.contains("Any") && item != "Any" && state) {
            // Selecting a specific provider drops "Any" from the selection
            multiSelectView.selectedItems = multiSelectView.selectedItems.toMutableList() - "Any"
            holder.refresh()
        } else if (item == "Any" && state) {
            // Checking "Any" discards every specific provider already selected.
            multiSelectView.selectedItems = listOf("Any")
            holder.refresh()
        }
        // Deselection falls through both branches and stores the view's selection unchanged, which
        // may be empty.
        fragment.getDiamondSearch().filter.sourceProvider = multiSelectView.selectedItems
        holder.refresh()
    }
}
