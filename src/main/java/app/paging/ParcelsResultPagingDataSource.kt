/*
 * Loads parcel search results page by page for Paging, reading the request from a shared state
 * flow instead of the load key. Each load publishes the total record count when the response
 * carries one. If more pages remain, it bumps the request's page number in place and returns that
 * same object as the next key. A refresh resets the page number to 1.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import com.zenvozo.diamonds.api.data.models.Parcel2 as Parcel
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import api.response.UiResult
import app.diamonds.search2.SearchParcelsUseCase

class ParcelsResultPagingDataSource constructor(
    private val searchParcelsUseCaseV2: SearchParcelsUseCase,
    private val parcelsSearch: MutableStateFlow<DiamondSearchRequest>,
    private val totalCount: MutableStateFlow<Int>
) : PagingSource<DiamondSearchRequest, Parcel>() {

    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<DiamondSearchRequest>): LoadResult<DiamondSearchRequest, Parcel> {
        val data = parcelsSearch.value
        try {
            val result = searchParcelsUseCaseV2.searchParcels(data)
            if (result is UiResult.WithText<*>) {
                return LoadResult.Error(Throwable())
            }

            val parcelsResponse = result.data
            val pagination = parcelsResponse?.pagination

            pagination?.totalRecordsFound?.let { totalCount.emit(it.toInt()) }
            val nextPage: DiamondSearchRequest? = if (pagination?.hasMore() == true) {
                pagination.currentPage?.let {
                    // For example, currentPage 3 sets pageNumber to 4; with no currentPage, the
                    // request is still returned unchanged as the next key.
                    data.additionalFilter.pageNumber = it.toInt() + 1
                }
                data
            } else null
            val parcelSearchResult = parcelsResponse?.data
            // A missing response or parcel list yields an empty page rather than an error.
            val page = parcelSearchResult?.parcels ?: emptyList()
            return LoadResult.Page(
                data = page,
                prevKey = null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<DiamondSearchRequest, Parcel>): DiamondSearchRequest {
        parcelsSearch.value.additionalFilter.pageNumber = 1
        return parcelsSearch.value
    }
}
