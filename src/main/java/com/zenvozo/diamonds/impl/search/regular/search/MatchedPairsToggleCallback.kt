/*
 * Writes the Matched Pairs toggle's checked state into the filter's show-only section, then
 * refreshes the preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for Matched Pairs toggle changes
 */
class MatchedPairsToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.showOnly.isMatchedPairs = isChecked
        holder.refresh()
    }
}
