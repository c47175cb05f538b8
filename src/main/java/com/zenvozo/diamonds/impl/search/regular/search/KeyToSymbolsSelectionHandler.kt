/*
 * Reflects a changed key-to-symbols selection on the advanced filters screen by updating its count
 * label and rebuilding the fragment's filter summary.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.AdvancedSearchFiltersBinding
import app.ui.setVisibleOrGone as updateVisibility

class KeyToSymbolsSelectionHandler(
    private val fragment: FindDiamondsFragment,
    private val binding: AdvancedSearchFiltersBinding
) : (Collection<String>) -> Unit {
    override fun invoke(keyToSymbols: Collection<String>) {
        onKeyToSymbolsChanged(keyToSymbols)
    }

    private fun onKeyToSymbolsChanged(keyToSymbols: Collection<String>) {
        fragment.updateSelectedCount(binding.tvKeyToSymbolsSelectedCount, keyToSymbols.size)
        // Visibility follows non-emptiness, so clearing every symbol passes false here.
        binding.tvKeyToSymbolsSelectedCount.updateVisibility(keyToSymbols.isNotEmpty())
        fragment.updateFilterSummary()
    }
}
