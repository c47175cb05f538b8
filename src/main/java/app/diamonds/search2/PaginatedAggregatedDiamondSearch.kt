/*
 * Builds a Paging flow of diamond pages for one search request, handing the use case, the request
 * and a shared totals state flow to each SearchDiamondsDataSource the pager creates.
 */
package app.diamonds.search2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import diamonds.paging.SearchDiamondsDataSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

class PaginatedAggregatedDiamondSearch(private val searchRegularDiamondsWithAggregationsUseCase: SearchRegularDiamondsWithAggregationsUseCase) {
    fun paginateDiamondsWithAggregations(request: DiamondSearch, aggregations: MutableStateFlow<InventoryTotals>): Flow<PagingData<Diamond>> {
        // Page size is recordsPerPage and prefetch distance is half of it by integer division, so
        // 50 per page starts the next load within 25 items of the edge.
        return Pager(
            PagingConfig(
                request.recordsPerPage,
                request.recordsPerPage/2
            )
        ) {
                SearchDiamondsDataSource(searchRegularDiamondsWithAggregationsUseCase,request,
                    aggregations)
            }.flow
    }
}
