package app.diamonds.search2

import app.diamonds.repository.ExtendedDiamondsApi
import c30.g_2
import c30.x_2
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.PagedNotificationRequest
import diamonds.paging.LoadSavedSearchesDataSource
import w4.m0_2
import w4.n0_2
import w4.o0_2

class PaginatedDiamondSearch(private val diamondsRepository: ExtendedDiamondsApi) {
    fun paginateDiamonds(pagedNotificationRequest: PagedNotificationRequest,
                         notificationsOnCount: x_2<Int>,
                         maxNotificationsAllowed: x_2<Int>,
                         totalRecordsFound: x_2<Int>): g_2<o0_2<DiamondSearch>> {
        // The page size is recordsPerPage, and the second argument is half of it; with integer
        // division, 25 per page gives 12.
        return m0_2(
            n0_2(
                pagedNotificationRequest.recordsPerPage,
                pagedNotificationRequest.recordsPerPage/2
            )
        ) {
                // The lambda builds a fresh data source each time one is needed, sharing the three
                // counters passed in so the source can report counts back.
                LoadSavedSearchesDataSource(
                    diamondsRepository,
                    pagedNotificationRequest,
                    notificationsOnCount,
                    maxNotificationsAllowed,
                    totalRecordsFound
                )
            }.a()
    }
}
