/*
 * Builds a paged flow of member search results whose source reads the shared search request state.
 */
package people.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zenvozo.people.api.data.models.CompanyMemberInfo
import com.zenvozo.people.api.data.models.SearchMembersRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import people.paging.SearchMembersDataSource

class SearchMembersPager(private val searchMembersUseCase: SearchMembersUseCase) {

    fun searchMembersFlow(
        searchRequest: MutableStateFlow<SearchMembersRequest>
    ): Flow<PagingData<CompanyMemberInfo>> {
        // Page size and prefetch distance are read once from the request's current recordsPerPage.
        // For example, 20 gives a prefetch of 10, and later changes to recordsPerPage do not alter
        // this config.
        return Pager(
            config = PagingConfig(
                pageSize = searchRequest.value.recordsPerPage,
                prefetchDistance = searchRequest.value.recordsPerPage / 2,
            ),
            pagingSourceFactory = {
                SearchMembersDataSource(searchMembersUseCase, searchRequest)
            }
        ).flow
    }
}
