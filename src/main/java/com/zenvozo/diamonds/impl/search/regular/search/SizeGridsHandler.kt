/*
 * On a size grid change, stores the selected grids in the filter and drops any specific size.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding

class SizeGridsHandler(
    private val fragment: FindDiamondsFragment,
    private val binding: ColorFilterBinding,
    private val holder: FindDiamondsFragment.BasicItemViewHolder
): (Pair<String?, String?>) -> Unit {
    override fun invoke(rangeValues: Pair<String?, String?>) {
        onSizeGridsChanged(rangeValues)
    }

    /**
     * The pair argument is unused; the grids come from the selector.
     */
    private fun onSizeGridsChanged(rangeValues: Pair<String?, String?>) {
        with(fragment) {
            diamondSearch.filter.size.sizeGrids = binding.sizeGridsSelect.selectedItems.toList()
            // Clearing both inputs and the flag makes a grid choice replace a typed size range.
            binding.sizeFromInput.setText("")
            binding.sizeToInput.setText("")
            diamondSearch.filter.size.isSpecificSize = false
            holder.refreshFilters()
        }
    }

}
