/*
 * Copies the Lab Report toggle state into the filter's media section as the with-lab-report flag,
 * then refreshes the holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for Lab Report toggle changes
 */
class LabReportToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.media.isWithLabReport = isChecked
        holder.refresh()
    }
}
