/*
 * Pages diamond search results by offset, reusing the single DiamondSearch it was built with as
 * every key. Each load blocks on the use case, which returns both the diamonds and the inventory
 * totals. The totals decide whether more pages exist and are published to aggregationsState. The
 * request's start is advanced in place for the next load.
 */
package diamonds.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import kotlinx.coroutines.flow.MutableStateFlow

class SearchDiamondsDataSource(private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase,
                               private val request: DiamondSearch,
                               private val aggregationsState: MutableStateFlow<InventoryTotals>) : PagingSource<DiamondSearch, Diamond>() {

    override val jumpingSupported: Boolean
        get() = true

    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<DiamondSearch>): LoadResult<DiamondSearch, Diamond> {
        return try {
            // blockingGet holds the calling thread until the use case emits, and its error
            // surfaces in the catch below.
            val response = searchRegularDiamondsWithAggregationsUseCase.fetch(request).blockingGet()
            val data = response.diamondSearchAggregations.data as InventoryTotals
            val paginationData = response.searchDiamondResponse.data as DiamondPage
            val hasMore: Boolean = paginationData.hasMore(data.totalRecordsFounds, request.start, request.size)
            // Paging is offset based: the start moves forward by one page size
            if (hasMore) {
                // Example: start 0 and size 20 with more results moves start to 20 and returns the
                // request as nextKey. Otherwise start stays and nextKey is null.
                request.start += request.size
            }
            // Set only after both casts above succeed, so a failed load leaves the previous totals
            // in place.
            aggregationsState.value = data
            val dataResponse = response.searchDiamondResponse.data as DiamondPage?
            LoadResult.Page(
                    dataResponse?.diamonds ?: emptyList(),
                    null,
                    if (hasMore) request else null,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<DiamondSearch, Diamond>): DiamondSearch {
        // A refresh always restarts from offset 0 on the same request object.
        request.start = 0
        return request
    }
}
