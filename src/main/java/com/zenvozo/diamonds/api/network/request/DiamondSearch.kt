/*
 * Bundles a diamond filter, an additional search request and a search type with start and size
 * paging values, and copies all of them through a copy constructor.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.Expose
import java.io.Serializable

data class DiamondSearch(
    var filter: DiamondSelection = DiamondSelection(),
    var additionalFilter: SearchRequest = SearchRequest(),
    var searchType: String = SEARCH_TYPE_SEARCH
) : Serializable {

    /**
     * start and size are declared in the class body, so the data class equals, hashCode and copy
     * ignore them.
     */
    @Expose
    var start: Int = 0

    @Expose
    var size: Int = DEFAULT_PAGE_SIZE

    companion object {
        private const val DEFAULT_PAGE_SIZE = 50

        const val SEARCH_TYPE_SEARCH = "Search"
        const val SEARCH_TYPE_MY_LISTING = "MyListing"
    }

    /**
     * Sets start and size explicitly because this() resets them to 0 and the default page size.
     */
    constructor(diamondSearch: DiamondSearch) : this() {
        filter = DiamondSelection(diamondSearch.filter)
        additionalFilter = SearchRequest(diamondSearch.additionalFilter)
        searchType = diamondSearch.searchType
        start = diamondSearch.start
        size = diamondSearch.size
    }

    val pageNumber: Int
        get() = additionalFilter.pageNumber

    val recordsPerPage: Int
        get() = additionalFilter.recordsPerPage

}
