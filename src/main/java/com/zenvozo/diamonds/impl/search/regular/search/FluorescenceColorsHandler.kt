package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Handles changes in the fluorescence colors selection. Updates the selected count text view
 * with the new number of items selected, and sets the visibility of the text view based on
 * whether any colors are selected.
 */
class FluorescenceColorsHandler(
    private val fragment: FindDiamondsFragment,
    private val binding: ColorFilterBinding
): (Collection<String>) -> Unit {
    override fun invoke(colors: Collection<String>) {
        onFluorescenceColorsChanged(colors)
    }

    /**
     * Only the count label changes; the search filter is not written here and refreshFilters is
     * not called.
     */
    private fun onFluorescenceColorsChanged(colors: Collection<String>) {
        fragment.updateSelectedCount(binding.tvFluorescenceColorsSelectedCount, colors.size)
        binding.tvFluorescenceColorsSelectedCount.updateVisibility(colors.isNotEmpty())
    }
}
