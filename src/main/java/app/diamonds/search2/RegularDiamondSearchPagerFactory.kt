/*
 * Builds a paging flow for regular diamond search, loaded by MyListingPagingDataSource, which
 * receives both search use cases, the search flow and the totalCount flow.
 */
package app.diamonds.search2

import com.zenvozo.diamonds.api.network.request.DiamondSearch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.MyListingPagingDataSource

class RegularDiamondSearchPagerFactory(
    private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
    private val searchRegularDiamondsUseCase: SearchDiamondsUseCase3
) {
    /**
     * Config comes from diamondSearch.value.size at call time, so later changes to the flow do not
     * resize this Pager's pages; size 40 gives prefetch 20.
     */
    fun createPager(
        diamondSearch: MutableStateFlow<DiamondSearch>,
        totalCount: MutableSharedFlow<Int>
    ) = Pager(
        pagingSourceFactory = {
            MyListingPagingDataSource(
                searchRegularDiamondsWithAggregationsUseCase,
                searchRegularDiamondsUseCase,
                diamondSearch,
                totalCount
            )
        },
        config = PagingConfig(
            pageSize = diamondSearch.value.size,
            prefetchDistance = diamondSearch.value.size / 2
        )
    ).flow
}
