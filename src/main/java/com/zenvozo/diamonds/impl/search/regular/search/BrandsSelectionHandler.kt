/*
 * Reflects a changed brand selection on the advanced filters screen: the count goes to the brands
 * counter, and the fragment's filter summary is rebuilt.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.AdvancedSearchFiltersBinding
import app.ui.setVisibleOrGone as updateVisibility

class BrandsSelectionHandler(
    private val fragment: FindDiamondsFragment,
    private val binding: AdvancedSearchFiltersBinding
): (Collection<String>) -> Unit {
    override fun invoke(brands: Collection<String>) {
        onBrandsChanged(brands)
    }

    private fun onBrandsChanged(brands: Collection<String>) {
        fragment.updateSelectedCount(binding.tvBrandsSelectedCount, brands.size)
        // Visibility follows whether the collection is non-empty, so an empty selection passes
        // false.
        binding.tvBrandsSelectedCount.updateVisibility(brands.isNotEmpty())
        fragment.updateFilterSummary()
    }
}
