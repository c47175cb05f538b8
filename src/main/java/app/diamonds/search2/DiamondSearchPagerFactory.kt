package app.diamonds.search2

import app.diamonds.repository.ExtendedDiamondsApi
import com.zenvozo.diamonds.api.network.request.PageRequest
import diamonds.paging.LoadTrackedDiamondsDataSource
import c30.x_2
import w4.m0_2
import w4.n0_2

class DiamondSearchPagerFactory(
    private val diamondsRepository: ExtendedDiamondsApi
) {
    /**
     * Page size comes from recordsPerPage, with prefetch at half of it; for example, 50 records
     * per page prefetches 25.
     */
    fun searchDiamonds(searchRequest: x_2<PageRequest>) = m0_2(
        n0_2(
            searchRequest.value.recordsPerPage.toInt(),
            searchRequest.value.recordsPerPage.toInt() / 2
        ),
        pagingSourceFactory = { LoadTrackedDiamondsDataSource(diamondsRepository, searchRequest) }
    ).a()
}
