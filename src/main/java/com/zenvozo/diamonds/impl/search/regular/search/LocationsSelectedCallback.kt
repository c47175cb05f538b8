/*
 * Reacts to a new location selection by updating the form rather than the filter: it refreshes the
 * selected-count label, shows that label and enables the exclude checkbox and its text only while
 * at least one location is chosen, then refreshes the preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.DiamondPreferencesBinding
import app.ui.setEnabledAndAlpha
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Callback for location selection changes.
 * Updates the location count text and the exclude checkbox and text.
 */
class LocationsSelectedCallback(
    private val fragment: FindDiamondsFragment,
    private val binding: DiamondPreferencesBinding,
    private val holder: FindDiamondsFragment.PreferencesHolder,
) : (Collection<String>) -> Unit {
    override fun invoke(locationsSelect: Collection<String>) {
        fragment.updateSelectedCount(
            countText = binding.locationsSelectedCountText,
            size = locationsSelect.size
        )
        binding.locationsSelectedCountText.updateVisibility(locationsSelect.isNotEmpty())
        binding.excludeCheckBox.setEnabledAndAlpha(locationsSelect.isNotEmpty())
        // With no locations, a checked exclude box is cleared so it does not stay on while
        // disabled.
        if (locationsSelect.isEmpty()) {
            binding.excludeCheckBox.isChecked = false
        }
        binding.excludeText.setEnabledAndAlpha(locationsSelect.isNotEmpty())
        holder.refresh()
    }
}
