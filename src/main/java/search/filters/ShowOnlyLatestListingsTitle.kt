/*
 * Gives the string resource used as the title of the show-only latest-listings filter.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object ShowOnlyLatestListingsTitle : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.diamond_search_latest_listings
}
