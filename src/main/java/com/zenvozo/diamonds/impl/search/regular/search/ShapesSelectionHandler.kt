package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Handles the selection of shapes in the diamond shape filter.
 * Updates the filter and displays the count of selected shapes.
 */
class ShapesSelectionHandler(
    private val fragment: FindDiamondsFragment,
    private val binding: ColorFilterBinding,
    private val holder: FindDiamondsFragment.BasicItemViewHolder
): (Int, String, Boolean) -> Unit {

    /**
     * Invoked when the shape selection changes; delegates to onShapesChanged.
     */
    override fun invoke(selectedIndex: Int, selectedValue: String, isChecked: Boolean) {
        onShapesChanged(selectedIndex, selectedValue, isChecked)
    }

    /**
     * Sets the shape filter value in the diamond search, updates the shape count text view
     * and calls refreshFilters on the holder.
     */
    private fun onShapesChanged(selectedIndex: Int, selectedValue: String, isChecked: Boolean) {
        // All three values are read from the shape view's current selection, not from the changed
        // index or value.
        fragment.apply {
            diamondSearch.filter.shape.shapes = binding.shapesSelect.selectedItems
            updateSelectedCount(binding.tvShapeSelectedCount, binding.shapesSelect.selectedItems.size)
            binding.tvShapeSelectedCount.updateVisibility(binding.shapesSelect.selectedItems.isNotEmpty())
            holder.refreshFilters()
        }
    }
}
