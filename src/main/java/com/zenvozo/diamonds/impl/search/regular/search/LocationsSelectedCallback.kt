package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.DiamondPreferencesBinding
import ui.setEnabledAndAlpha
import ui.updateVisibility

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
            countText = binding.tvLocationsSelectedCount,
            size = locationsSelect.size
        )
        binding.tvLocationsSelectedCount.updateVisibility(locationsSelect.isNotEmpty())
        // Exclude only has meaning with at least one location, so the checkbox is disabled on an
        // empty selection.
        binding.cbExclude.setEnabledAndAlpha(locationsSelect.isNotEmpty())
        // Disabling alone would keep a stale checked state, so clearing every location also
        // unchecks exclude.
        if (locationsSelect.isEmpty()) {
            binding.cbExclude.isChecked = false
        }
        binding.tvExclude.setEnabledAndAlpha(locationsSelect.isNotEmpty())
        // Runs after the exclude state is settled so the refresh sees the final checkbox value.
        holder.refresh()
    }
}
