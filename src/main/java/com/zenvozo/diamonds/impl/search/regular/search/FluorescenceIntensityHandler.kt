/*
 * Keeps the search filter's fluorescence intensities in step with the selector on each toggle,
 * then refreshes the holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

class FluorescenceIntensityHandler(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.BasicItemViewHolder
): (Int, String, Boolean) -> Unit {
    override fun invoke(selectedIndex: Int, selectedValue: String, isChecked: Boolean) {
        onFluorescenceChanged(selectedIndex, selectedValue, isChecked)
    }

    private fun onFluorescenceChanged(selectedIndex: Int, selectedValue: String, isChecked: Boolean) {
        with(fragment) {
            // The arguments are ignored; the full selection is re-read and copied into a fresh
            // mutable list.
            diamondSearch.filter.fluorescence.fluorescenceIntensities = holder.binding.fluorescenceIntensitySelect.selectedItems.toMutableList()
            holder.refreshFilters()
        }
    }

}
