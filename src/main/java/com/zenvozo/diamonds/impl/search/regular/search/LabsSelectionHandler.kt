/*
 * Syncs the lab filter with the labs selector on each toggle and updates the grading report
 * counter.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding
import app.ui.setVisibleOrGone as updateVisibility

class LabsSelectionHandler(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.BasicItemViewHolder,
    private val binding: ColorFilterBinding
): (Int, String, Boolean) -> Unit {
    override fun invoke(selectedIndex: Int, selectedValue: String, isChecked: Boolean) {
        onLabsChanged(selectedIndex, selectedValue, isChecked)
    }

    private fun onLabsChanged(selectedIndex: Int, selectedValue: String, isChecked: Boolean) {
        with(fragment) {
            // The event arguments are unused; the selection comes from the holder's binding, not
            // the constructor binding.
            diamondSearch.filter.labs = holder.binding.labsSelect.selectedItems
            updateSelectedCount(binding.tvGradingReportSelectedCount, diamondSearch.filter.labs?.size)
            // With a null labs list, the safe calls pass null here and in the count above.
            binding.tvGradingReportSelectedCount.updateVisibility(diamondSearch.filter.labs?.isNotEmpty())
            holder.refreshFilters()
        }
    }
}
