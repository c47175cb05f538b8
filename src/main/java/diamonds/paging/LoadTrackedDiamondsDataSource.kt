/*
 * Pages tracked diamonds, using the current PageRequest held in a state flow as every key. load
 * runs the repository's single on the IO dispatcher and blocks until it emits. When more pages
 * exist, it advances the request's pageNumber in place and hands the same object back as the next
 * key.
 */
package diamonds.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PageRequest
import com.zenvozo.diamonds.api.network.request.TrackedDiamondsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class LoadTrackedDiamondsDataSource(private val diamondsRepository: ExtendedDiamondsApi,
                                    private val searchRequest: MutableStateFlow<PageRequest>, ) : PagingSource<PageRequest, DiamondSearch>() {

    override val jumpingSupported: Boolean
        get() = true

    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<PageRequest>): LoadResult<PageRequest, DiamondSearch> {
        return withContext(Dispatchers.IO){
            // The key in params is not used; the page fetched is whatever pageNumber the flow's
            // current request holds.
            val request = searchRequest.value
            try {
                // Blocking call, kept off the caller's thread by the dispatcher above
                val response = diamondsRepository.getTrackDiamond(searchRequest.value).blockingGet()
                val pagination = response.pagination
                if (pagination?.hasMore() == true) {
                    // Mutating the object does not assign a new value to the state flow, so
                    // collectors of searchRequest are not notified of the page change.
                    request.pageNumber = response.pagination.currentPage + 1
                }
                // Null data yields an empty page rather than an error.
                val trackedDiamondsResponse = response.data as TrackedDiamondsResponse?
                LoadResult.Page(
                    data = trackedDiamondsResponse?.trackedDiamonds ?: emptyList(),
                    prevKey = null,
                    nextKey = if (pagination?.hasMore() == true) request else null
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<PageRequest, DiamondSearch>): PageRequest {
        // Resets the current request to page 1. Assigning a new PageRequest to the flow makes
        // later loads use that object instead.
        searchRequest.value.pageNumber = 1
        return searchRequest.value
    }
}
