package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Callback for ZenvoZo Verified toggle changes
 */
class ZenvoZoVerifiedToggleCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // The toggle state is written as is, so unchecking turns the ZenvoZo Verified restriction
        // off.
        fragment.getDiamondSearch().filter.showOnly.isZenvoZoVerified = isChecked
        holder.refresh()
    }
}
