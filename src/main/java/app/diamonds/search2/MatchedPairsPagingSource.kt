/*
 * Supplies matched diamond pairs to Paging, using the shared mutable DiamondSearch as the page
 * key. Each load refreshes the sort options from the loader and sets the selected-filter state. It
 * then calls the API on the IO dispatcher, blocking until the response arrives, and maps each
 * pair. When the server reports more results, it advances start in place. A refresh resets start
 * to 0 on the same object, so the flow value, the refresh key and the next key are one instance.
 */
package app.diamonds.search2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.response.Pagination
import app.diamonds.repository.DiamondsApi
import kotlinx.coroutines.flow.MutableStateFlow
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.diamonds.search2.DiamondSearchLoader.PaginationWrapper
import androidx.compose.runtime.MutableState

internal open class MatchedPairsPagingSource(
    private val diamondsDataSource: DiamondsApi,
    private val matchedPairTransformer: DiamondResultMapper,
    private val loadSelectedSortByValuesAction: SortByValuesLoader,
    private val diamondSearch: MutableStateFlow<DiamondSearch>,
    private val selectedFilter: MutableState<Boolean>,
) : PagingSource<DiamondSearch, DiamondPair>() {

    // The same search object is advanced and handed back as the next key.
    override val keyReuseSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<DiamondSearch, DiamondPair>): DiamondSearch {
        diamondSearch.value.start = 0
        return diamondSearch.value
    }

    override suspend fun load(params: LoadParams<DiamondSearch>): LoadResult<DiamondSearch, DiamondPair> =
        loadPage(params)

    /**
     * The page is built from diamondSearch.value, not from params.key; both normally hold the same
     * object.
     */
    private suspend fun loadPage(params: LoadParams<DiamondSearch>): LoadResult<DiamondSearch, DiamondPair> {
        val diamondSearchParams = diamondSearch.value.apply {
            val sortValues = loadSelectedSortByValuesAction.loadSortByValues(SortOrderType.GENERAL)
            this.additionalFilter.sortOptions = sortValues
            // True when at least one sort option is selected, e.g. an empty list sets it to false.
            selectedFilter.value = sortValues.isNotEmpty()
        }
        return try {
            withContext(Dispatchers.IO) {

                // Set inside the map lambda while blockingGet runs and read afterwards; it stays
                // null if the call fails, and then the catch below handles it.
                var paginationWrapper: Pagination? = null
                val diamondResponse = diamondsDataSource.getDiamondPrices(diamondSearchParams)
                    .map { matchedPairsResponse ->
                        val pairs = ArrayList<DiamondPair>()
                        matchedPairsResponse.data.diamondsResult.forEach { matchedPair: DiamondPair ->
                            pairs.add(matchedPairTransformer.apply(matchedPair))
                        }
                        paginationWrapper = PaginationWrapper(matchedPairsResponse.pagination)
                        // The wrapped pagination replaces the response's own, and its hasMore
                        // decides the next key.
                        matchedPairsResponse.pagination = paginationWrapper
                        matchedPairsResponse.data.setDiamondsResult(pairs)
                        matchedPairsResponse
                    }
                    .blockingGet()

                // Example: start 0, size 20 and more results give a next key with start 20; with
                // no more results or no pagination the key is null and paging stops.
                val nextDiamondSearch = if (paginationWrapper?.hasMore() == true) {
                    diamondSearchParams.start += diamondSearchParams.size
                    diamondSearchParams
                } else {
                    null
                }

                return@withContext LoadResult.Page(
                    data = diamondResponse.data.diamondsResult,
                    prevKey = null,
                    nextKey = nextDiamondSearch
                )
            }
        } catch (e: Throwable) {
            // Any failure from the request or mapping, including one rethrown by blockingGet,
            // becomes an error page instead of a crash.
            LoadResult.Error(e)
        }
    }
}
