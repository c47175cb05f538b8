/*
 * Supplies search presets that pin the location filter to India. The empty search and every copy
 * get a new LocationFilter holding only that location, which replaces any location the copied
 * search carried. The my-listings search gets no location filter.
 */
package app.diamonds.search

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.LocationFilter

internal class IndiaSearchProvider : SearchProvider {

    companion object {
        private const val LOCATION_INDIA = "India"
    }

    override fun myListingSearch(): DiamondSearch {
        val search = DiamondSearch()
        search.searchType = "MyListing"
        return search
    }

    override fun emptySearch(): DiamondSearch {
        val search = DiamondSearch()
        val locationFilter = LocationFilter()
        locationFilter.locations = mutableListOf(LOCATION_INDIA)
        search.filter.location = locationFilter
        return search
    }

    override fun copySearch(search: DiamondSearch): DiamondSearch {
        val locationSearch = DiamondSearch(search)
        val locationFilter = LocationFilter()
        // Builds a new mutable list on each call, so changing one search's locations leaves the
        // others unchanged.
        locationFilter.locations = mutableListOf(LOCATION_INDIA)
        locationSearch.filter.location = locationFilter
        return locationSearch
    }

}
