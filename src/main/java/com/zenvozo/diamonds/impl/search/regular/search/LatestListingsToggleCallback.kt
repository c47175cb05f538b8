/*
 * Writes the Latest Listings toggle's checked state into the filter's show-only section, then
 * refreshes the preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for Latest Listings toggle changes
 */
class LatestListingsToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.showOnly.isLatestListings = isChecked
        holder.refresh()
    }
}
