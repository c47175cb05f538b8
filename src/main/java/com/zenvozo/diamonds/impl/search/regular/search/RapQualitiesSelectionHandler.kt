package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding
import app.release.DiamondFormValues
import app.diamonds.search2.TitleToShortMapper
import app.ui.setVisibleOrGone as updateVisibility
import com.zenvozo.core.utils.CollectionUtils

/**
 * Handles the selection of rap qualities and updates the filter accordingly.
 * @param formValues the diamond form values, containing the rap qualities
 * @param fragment the findDiamondsFragment that contains this filter
 * @param binding the binding for the color filter
 * @param holder the basic item view holder for this filter
 */
class RapQualitiesSelectionHandler(
    private val formValues: DiamondFormValues,
    private val fragment: FindDiamondsFragment,
    private val binding: ColorFilterBinding,
    private val holder: FindDiamondsFragment.BasicItemViewHolder
): (Int, String, Boolean) -> Unit {

    /**
     * Called when the selected rap qualities have changed.
     * Updates the filter and the selected count.
     * @param selectedPosition the position of the selected rap quality
     * @param selectedSpec the selected rap quality
     * @param isSelected whether the rap quality was selected or deselected
     */
    override fun invoke(
        selectedPosition: Int,
        selectedSpec: String,
        isSelected: Boolean
    ) {
        onRapQualitiesChanged(selectedPosition, selectedSpec, isSelected)
    }

    /**
     * Updates the filter with the selected rap qualities.
     * @param selectedPosition the position of the selected rap quality
     * @param selectedSpec the selected rap quality
     * @param isSelected whether the rap quality was selected or deselected
     */
    private fun onRapQualitiesChanged(
        selectedPosition: Int,
        selectedSpec: String,
        isSelected: Boolean
    ) {
        // Selected titles are mapped to their short forms using the rap qualities list from the
        // form values, and this mapper is rebuilt on every change. Going through toSet removes
        // duplicate titles before mapping.
        val mapper = TitleToShortMapper(formValues.rapQualities)
        fragment.apply {
            diamondSearch.filter.rapQualities = mapper(binding.rapQualitiesSelect.selectedItems.toSet().toList())
            // The count comes from the raw view selection, so it may differ from the size of the
            // mapped filter list if titles repeat or fail to map.
            updateSelectedCount(binding.tvRapSpecSelectedCount, binding.rapQualitiesSelect.selectedItems.size)
            binding.tvRapSpecSelectedCount.updateVisibility(binding.rapQualitiesSelect.selectedItems.isNotEmpty())
            holder.refreshFilters()
        }
    }

}
