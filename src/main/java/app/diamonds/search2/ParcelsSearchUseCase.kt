/*
 * Exposes parcel search as an AndroidX Paging flow. Each paging source the pager creates gets the
 * same search-request flow and total-count flow, so the sources read the current request and
 * report the total count through values this class shares with its caller.
 */
package app.diamonds.search2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.paging.ParcelsResultPagingDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import kotlinx.coroutines.flow.Flow

/**
 * Provides paged parcel search results.
 */
class ParcelsSearchUseCase(private val searchParcelsUseCaseV2: SearchParcelsUseCase) {

    fun searchParcelsPaged(
        parcelsSearch: MutableStateFlow<DiamondSearchRequest>,
        totalCount: MutableStateFlow<Int>

    ): Flow<PagingData<Parcel2>> {
        // Page size and prefetch distance are read once, when the pager is built, from the
        // request's records-per-page, so 25 gives a prefetch of 12; later changes to that value do
        // not resize pages.
        return Pager(
            config = PagingConfig(
                pageSize = parcelsSearch.value.additionalFilter.recordsPerPage,
                prefetchDistance = parcelsSearch.value.additionalFilter.recordsPerPage / 2
            ),
            pagingSourceFactory = {
                ParcelsResultPagingDataSource(
                    searchParcelsUseCaseV2 = searchParcelsUseCaseV2,
                    parcelsSearch = parcelsSearch,
                    totalCount = totalCount
                )
            }
        ).flow
    }
}
