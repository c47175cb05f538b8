/*
 * Loads diamond search results page by page for Paging. It reads a shared mutable search object
 * instead of the load key. The first page (start 0) goes through the aggregation search, which
 * caches the totals and emits the total count. Later pages use the plain search. After each page
 * the shared object's start is advanced in place and returned as the next key. A refresh resets
 * start to 0 so that the aggregation branch runs again.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.response.SingleResponse
import app.diamonds.search2.SearchDiamondsUseCase3 as SearchRegularDiamondsUseCase
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase

class MyListingPagingDataSource constructor(
    private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
    private val searchRegularDiamondsUseCase: SearchRegularDiamondsUseCase,
    private val diamondSearch: MutableStateFlow<DiamondSearch>,
    private val totalCount: MutableSharedFlow<Int>
) : PagingSource<DiamondSearch, Diamond>() {

    /**
     * The same search object is returned as every next key, so key reuse must be allowed.
     */
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * Set only by a first-page load and read by later loads to decide whether more pages remain;
     * stays null until start 0 has been loaded.
     */
    private var aggregations: InventoryTotals? = null

    override suspend fun load(params: LoadParams<DiamondSearch>): LoadResult<DiamondSearch, Diamond> {
        val data = diamondSearch.value
        try {
            // The use cases are consumed with blockingGet, so the work runs on Dispatchers.IO to
            // keep the blocking call off the calling thread.
            return withContext(Dispatchers.IO) {
                val diamondPage: DiamondPage = if (data.start != 0) {
                    val response = searchRegularDiamondsUseCase.fetch(data).blockingGet()
                    (response as SingleResponse<*>).data as DiamondPage
                } else {
                    // The first page also loads the aggregations and publishes the total count
                    val searchResults = searchRegularDiamondsWithAggregationsUseCase.fetch(data).blockingGet()
                    aggregations = searchResults.diamondSearchAggregations.data
                    totalCount.emit(aggregations?.totalRecordsFounds ?: 0)
                    searchResults.searchDiamondResponse.data
                }
                val hasMore = diamondPage.hasMore(
                    aggregations?.totalRecordsFounds ?: 0,
                    data.start,
                    data.size
                )

                // This also changes the object held by diamondSearch; for example, start 0 with
                // size 20 becomes start 20 for the next load.
                if (hasMore) data.start += data.size

                LoadResult.Page(
                    data = diamondPage.diamonds,
                    prevKey = null,
                    nextKey = if (hasMore) data else null
                )


            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<DiamondSearch, Diamond>): DiamondSearch {
        diamondSearch.value.start = 0
        return diamondSearch.value
    }
}
