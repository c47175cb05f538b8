/*
 * Builds a Paging flow of saved searches, each item a DiamondSearch; the caller's request and
 * three counter state flows go to every LoadSavedSearchesDataSource the pager creates.
 */
package app.diamonds.search2

import app.diamonds.repository.ExtendedDiamondsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import diamonds.paging.LoadSavedSearchesDataSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

class PaginatedDiamondSearch(private val diamondsRepository: ExtendedDiamondsApi) {
    fun paginateDiamonds(pagedNotificationRequest: PagedNotificationRequest,
                         notificationsOnCount: MutableStateFlow<Int>,
                         maxNotificationsAllowed: MutableStateFlow<Int>,
                         totalRecordsFound: MutableStateFlow<Int>): Flow<PagingData<DiamondSearch>> {
        // Pages hold recordsPerPage items and prefetch begins half a page from the edge; with
        // recordsPerPage 20 that is 10 items, while 1 gives a prefetch distance of 0.
        return Pager(
            PagingConfig(
                pagedNotificationRequest.recordsPerPage,
                pagedNotificationRequest.recordsPerPage/2
            )
        ) {
                LoadSavedSearchesDataSource(
                    diamondsRepository,
                    pagedNotificationRequest,
                    notificationsOnCount,
                    maxNotificationsAllowed,
                    totalRecordsFound
                )
            }.flow
    }
}
