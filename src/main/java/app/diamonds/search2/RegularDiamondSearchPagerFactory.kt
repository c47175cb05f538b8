package app.diamonds.search2

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import c30.w_2
import c30.x_2
import w4.m0_2
import w4.n0_2
import app.paging.MyListingPagingDataSource

class RegularDiamondSearchPagerFactory(
    private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
    private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3
) {
    /**
     * Page size tracks the search's size, with prefetch at half; the page sizes are read once when
     * the pager is built, so later size changes do not resize it.
     */
    fun createPager(
        diamondSearch: x_2<DiamondSearch>,
        totalCount: w_2<Int>
    ) = m0_2(
        pagingSourceFactory = {
            MyListingPagingDataSource(
                searchRegularDiamondsWithAggregationsUseCase,
                searchRegularDiamondsUseCase,
                diamondSearch,
                totalCount
            )
        },
        config = n0_2(
            pageSize = diamondSearch.value.size,
            prefetchDistance = diamondSearch.value.size / 2
        )
    ).a()
}
