/*
 * Builds a paging flow of matched-pair search results; each source Paging creates gets the
 * diamonds API, the result mapper, the sort-by loader, the live search flow and the
 * selected-filter state.
 */
package app.diamonds.search2

import app.diamonds.repository.DiamondsApi
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.MutableState
import androidx.paging.Pager
import androidx.paging.PagingConfig

class MatchedPairSearchPagerFactory(
    private val diamondsDataSource: DiamondsApi,
    private val matchedPairTransformer: DiamondResultMapper,
    private val loadSelectedSortByValuesAction: SortByValuesLoader
) {
    /**
     * Page size is the search's current size, read once here; prefetch is half of it, so size 30
     * prefetches at 15 and size 1 at 0.
     */
    fun createPager(
        diamondSearch: MutableStateFlow<DiamondSearch>,
        selectedFilter: MutableState<Boolean>,
    ) = Pager(
        pagingSourceFactory = {
            MatchedPairsPagingSource(
                diamondsDataSource,
                matchedPairTransformer, loadSelectedSortByValuesAction,
                diamondSearch, selectedFilter
            )
        },
        config = PagingConfig(
            pageSize = diamondSearch.value.size,
            prefetchDistance = diamondSearch.value.size / 2
        )
    ).flow
}
