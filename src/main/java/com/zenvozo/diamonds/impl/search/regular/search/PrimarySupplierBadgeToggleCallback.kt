/*
 * Copies the Primary Supplier Badge toggle's checked state into the filter's show-only section,
 * then refreshes the preferences holder.
 */
package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for Primary Supplier Badge toggle changes
 */
class PrimarySupplierBadgeToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.getDiamondSearch().filter.showOnly.isPrimarySupplierBadge = isChecked
        holder.refresh()
    }
}
