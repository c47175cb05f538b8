/*
 * Mirrors the culet condition multi-select into the search filter on every change, updates the
 * selected-count label, and then has the measurements adapter refresh its culet count.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.MeasurementsBinding
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Callback for culet condition multi-select changes.
 */
class CuletConditionsCallback(
    private val fragment: FindDiamondsFragment,
    private val binding: MeasurementsBinding,
    private val holder: FindDiamondsFragment.MeasurementsAdapter,
) : (Int, String, Boolean) -> Unit {
    override fun invoke(
        position: Int,
        item: String,
        state: Boolean
    ) {
        // The full selection is read back from the view, so the position, item and state arguments
        // go unused.
        fragment.getDiamondSearch().filter.culet.culetConditions = binding.viewCuletConditionSelect.selectedItems
        fragment.updateSelectedCount(binding.tvCuletConditionSelectedCount, binding.viewCuletConditionSelect.selectedItems.size)
        binding.tvCuletConditionSelectedCount.updateVisibility(binding.viewCuletConditionSelect.selectedItems.isNotEmpty())
        holder.refreshCuletCount()
    }
}
