/*
 * Copies the Guaranteed Available toggle's checked state into the filter's show-only section, then
 * refreshes the preferences holder to match.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for Guaranteed Available toggle changes
 */
class GuaranteedAvailableToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.showOnly.isGuaranteedAvailable = isChecked
        holder.refresh()
    }
}
