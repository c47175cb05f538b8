/*
 * Includes the latest-listings filter only when that show-only flag is set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object ShowOnlyLatestListingsIncludeCondition : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.showOnly.isLatestListings
}
