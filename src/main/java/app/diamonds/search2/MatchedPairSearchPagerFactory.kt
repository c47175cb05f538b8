package app.diamonds.search2

import app.diamonds.repository.DiamondsApi
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import c30.x_2
import r0.j1_2
import w4.m0_2
import w4.n0_2

class MatchedPairSearchPagerFactory(
    private val diamondsDataSource: DiamondsApi,
    private val matchedPairTransformer: MatchedPairTransformer,
    private val loadSelectedSortByValuesAction: SortByValuesLoader
) {
    /**
     * Page size follows the current search's size, and the prefetch distance is half of it; for
     * example, a size of 20 prefetches 10 items ahead.
     */
    fun createPager(
        diamondSearch: x_2<DiamondSearch>,
        selectedFilter: j1_2<Boolean>,
    ) = m0_2(
        pagingSourceFactory = {
            MatchedPairsPagingSource(
                diamondsDataSource,
                matchedPairTransformer, loadSelectedSortByValuesAction,
                diamondSearch, selectedFilter
            )
        },
        config = n0_2(
            pageSize = diamondSearch.value.size,
            prefetchDistance = diamondSearch.value.size / 2
        )
    ).a()
}
