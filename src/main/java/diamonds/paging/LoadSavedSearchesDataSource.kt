/*
 * Pages saved searches with Paging 3, using one mutable request object as every key. load ignores
 * the key it is handed, always sends the field request, and moves that object's pageNumber forward
 * in place. Each successful load also publishes the notification counts and the total record count
 * into the three state flows.
 */
package diamonds.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.data.models.SavedSearchList
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import kotlinx.coroutines.flow.MutableStateFlow

class LoadSavedSearchesDataSource(private val diamondsRepository: ExtendedDiamondsApi,
                                  private val request: PagedNotificationRequest,
                                  private val notificationsOnCount: MutableStateFlow<Int>,
                                  private val maxNotificationsAllowed: MutableStateFlow<Int>,
                                  private val totalRecordsFound: MutableStateFlow<Int>) : PagingSource<PagedNotificationRequest, DiamondSearch>() {

    override val jumpingSupported: Boolean
        get() = true

    /**
     * Needed because nextKey is the very object the load was made with. Without this, Paging
     * rejects a load whose next key equals its own key.
     */
    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<PagedNotificationRequest>): LoadResult<PagedNotificationRequest, DiamondSearch> {
        return try {
            val response = diamondsRepository.getTrackedDiamonds(request)
            val pagination = response.pagination
            // The same request is advanced to the next page and reused as the next key
            if (pagination?.hasMore() == true) {
                // Example: currentPage 2 with more to come sets pageNumber to 3 and returns the
                // request as nextKey. On the last page, pageNumber is left alone and nextKey is
                // null.
                request.pageNumber = response.pagination.currentPage + 1
            }
            // A failed cast here, like any other exception, ends in LoadResult.Error. The state
            // flows then keep the values the previous load set.
            val savedSearchList = response.data as SavedSearchList
            notificationsOnCount.value = savedSearchList.notificationsOnCount
            maxNotificationsAllowed.value = savedSearchList.maxNotificationsAllowed
            totalRecordsFound.value = response.pagination.totalRecordsFound
            LoadResult.Page(
                    data = savedSearchList.diamondSearches ?: emptyList(),
                    prevKey = null,
                    nextKey = if (pagination?.hasMore() == true) request else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<PagedNotificationRequest, DiamondSearch>): PagedNotificationRequest {
        // Resets the shared request in place, so a refresh after invalidation starts again from
        // the first page.
        request.pageNumber = 1
        return request
    }
}
