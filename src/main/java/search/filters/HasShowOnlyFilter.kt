/*
 * Combines the six boolean showOnly flags with a short-circuiting OR, so setting any single flag
 * makes the result true.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

/**
 * Checks if any "Show Only" filter is active.
 */
object HasShowOnlyFilter : (DiamondSelection) -> Boolean {
    /**
     * A new showOnly flag is not counted here until it is added to this chain.
     */
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.showOnly.isZenvoZoVerified ||
            selection.showOnly.isPrimarySupplierBadge ||
            selection.showOnly.isLatestListings ||
            selection.showOnly.isMatchedPairs ||
            selection.showOnly.isGuaranteedAvailable ||
            selection.showOnly.isDiamondType
}
