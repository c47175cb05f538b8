/*
 * Writes the With Photo toggle's checked state into the filter's media section, then refreshes the
 * preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for With Photo toggle changes
 */
class WithPhotoToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.media.isWithPhoto = isChecked
        holder.refresh()
    }
}
