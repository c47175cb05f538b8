/*
 * Builds a paging flow of diamond search results, each page loaded by a
 * LoadTrackedDiamondsDataSource over the repository and the live request flow.
 */
package app.diamonds.search2

import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.network.request.PageRequest
import diamonds.paging.LoadTrackedDiamondsDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig

class DiamondSearchPagerFactory(
    private val diamondsRepository: ExtendedDiamondsApi
) {
    /**
     * Sizes are read once from the request here, so 20 recordsPerPage gives pages of 20 that
     * prefetch at 10.
     */
    fun searchDiamonds(searchRequest: MutableStateFlow<PageRequest>) = Pager(
        PagingConfig(
            searchRequest.value.recordsPerPage.toInt(),
            searchRequest.value.recordsPerPage.toInt() / 2
        ),
        pagingSourceFactory = { LoadTrackedDiamondsDataSource(diamondsRepository, searchRequest) }
    ).flow
}
