/*
 * Supplies search presets that add no filters. The my-listings search sets only the search type,
 * the empty search is a bare DiamondSearch, and a copy uses the copy constructor unchanged.
 */
package app.diamonds.search

import com.zenvozo.diamonds.api.network.request.DiamondSearch

internal class DefaultSearchProvider : SearchProvider {

    override fun myListingSearch(): DiamondSearch {
        val search = DiamondSearch()
        search.searchType = "MyListing"
        return search
    }

    override fun emptySearch(): DiamondSearch {
        return DiamondSearch()
    }

    override fun copySearch(search: DiamondSearch): DiamondSearch {
        return DiamondSearch(search)
    }

}
