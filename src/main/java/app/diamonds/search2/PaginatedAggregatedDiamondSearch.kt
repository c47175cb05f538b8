package app.diamonds.search2

import c30.g_2
import c30.x_2
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import diamonds.paging.SearchDiamondsDataSource
import w4.m0_2
import w4.n0_2
import w4.o0_2

class PaginatedAggregatedDiamondSearch(private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase) {
    fun paginateDiamondsWithAggregations(request: DiamondSearch, aggregations: x_2<InventoryTotals>): g_2<o0_2<Diamond>> {
        // The page size comes from the request, with half of it as the second argument, as in
        // PaginatedDiamondSearch.
        return m0_2(
            n0_2(
                request.recordsPerPage,
                request.recordsPerPage/2
            )
        ) {
                // Each new data source reuses the same request and aggregation holder, so loaded
                // totals are shared with the caller.
                SearchDiamondsDataSource(searchRegularDiamondsWithAggregationsUseCase,request,
                    aggregations)
            }.a()
    }
}
