/*
 * Writes the With Video toggle's checked state into the filter's media section, then refreshes the
 * preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for With Video toggle changes
 */
class WithVideoToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.media.isWithVideo = isChecked
        holder.refresh()
    }
}
