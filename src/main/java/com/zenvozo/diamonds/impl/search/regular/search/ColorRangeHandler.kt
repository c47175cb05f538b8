package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Handles changes in the color range selection. Updates the color range with the selected values
 * and calls refreshFilters() on the holder.
 */
class ColorRangeHandler(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.BasicItemViewHolder
): (Pair<String?, String?>) -> Unit {
    override fun invoke(rangeValue: Pair<String?, String?>) {
        onColorRangeChanged(rangeValue)
    }

    /**
     * The pair is stored in order as from and to without reordering, and the fancy color fields
     * are left untouched.
     */
    private fun onColorRangeChanged(rangeValues: Pair<String?, String?>) {
        fragment.apply {
            diamondSearch.filter.color.colorFrom = rangeValues.first
            diamondSearch.filter.color.colorTo = rangeValues.second
            holder.refreshFilters()
        }
    }

}
