/*
 * Writes the Diamond Type toggle's checked state straight into the filter's show-only section,
 * then refreshes the preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for Diamond Type toggle changes
 */
class DiamondTypeToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.showOnly.isDiamondType = isChecked
        holder.refresh()
    }
}
