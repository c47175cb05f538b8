/*
 * Switches the color filter between white and fancy modes when the toggle changes. The left item
 * means white: it shows the white color selector, hides the fancy group, and copies the white
 * range into the filter while clearing every fancy field. Any other item does the reverse. The
 * holder's filters are refreshed after either branch.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding
import app.ui.setVisibleOrGone as updateVisibility
import com.zenvozo.base.presentation.widget.TextToggleView

class WhiteColorToggleHandler(
    private val binding: ColorFilterBinding,
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.BasicItemViewHolder
): (TextToggleView.ToggleItem, String?) -> Unit {
    override fun invoke(toggleItem: TextToggleView.ToggleItem, text: String?) {
        onWhiteColorToggled(toggleItem, text)
    }

    private fun onWhiteColorToggled(toggleItem: TextToggleView.ToggleItem, text: String?) {
        // The text argument is not used; only the toggle item decides the mode.
        val isWhite = toggleItem == TextToggleView.ToggleItem.LEFT
        binding.viewWhiteColorSelect.updateVisibility(isWhite)
        binding.groupFancyColor.updateVisibility(!isWhite)
        fragment.diamondSearch.filter.color.isWhiteColor = isWhite
        with(fragment) {
            if (isWhite) {
                // Both branches read their values back from the widgets rather than keeping
                // earlier filter values.
                val range = binding.viewWhiteColorSelect.selectedRange
                diamondSearch.filter.color.colorFrom = range.first
                diamondSearch.filter.color.colorTo = range.second
                diamondSearch.filter.color.fancyColorIntensityFrom = null
                diamondSearch.filter.color.fancyColorIntensityTo = null
                diamondSearch.filter.color.fancyColorOvertones = null
                diamondSearch.filter.color.fancyColors = null
            } else {
                val range = binding.fancyIntensityRangeSelector.selectedRange
                diamondSearch.filter.color.fancyColorIntensityFrom = range.first
                diamondSearch.filter.color.fancyColorIntensityTo = range.second
                diamondSearch.filter.color.fancyColorOvertones =
                    binding.fancyOvertonesSelector.selectedItems.takeIf { it.isNotEmpty() }
                diamondSearch.filter.color.fancyColors =
                    binding.fancyColorsSelector.selectedItems.takeIf { it.isNotEmpty() }
                diamondSearch.filter.color.colorFrom = null
                diamondSearch.filter.color.colorTo = null
            }
            holder.refreshFilters()
        }
    }
}
