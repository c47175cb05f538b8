/*
 * Pages forward through member search results by mutating one shared request. Each load searches
 * with the request's current page number, advances that number when more results remain, and hands
 * the same object back as the next key. A refresh resets it to page 1.
 */
package people.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenvozo.people.api.data.models.CompanyMemberInfo
import com.zenvozo.people.api.data.models.SearchMembersRequest
import kotlinx.coroutines.flow.MutableStateFlow
import people.search.SearchMembersUseCase

class SearchMembersDataSource(private val searchMembersUseCase: SearchMembersUseCase,
                              private val searchRequest: MutableStateFlow<SearchMembersRequest>)
    : PagingSource<SearchMembersRequest, CompanyMemberInfo>() {


    // The same request object is handed on as the next key.
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * The load key is ignored; the page comes from whatever the shared request holds now.
     */
    override suspend fun load(params: LoadParams<SearchMembersRequest>): LoadResult<SearchMembersRequest, CompanyMemberInfo> {
        val currentRequest = searchRequest.value
        return try {
            val members = searchMembersUseCase.searchMembers(currentRequest)
            val pagination = members.pagination
            if (pagination != null && pagination.hasMore()) {
                // E.g. current page 3 with more results sets pageNumber to 4 for the next load.
                currentRequest.pageNumber = pagination.currentPage!! + 1
            }
            LoadResult.Page(
                    data = members.data?.searchMembersList ?: emptyList(),
                    prevKey = null, // Only paging forward.
                    nextKey =  if (pagination == null || !pagination.hasMore()) null else currentRequest)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<SearchMembersRequest, CompanyMemberInfo>): SearchMembersRequest? {
        searchRequest.value.pageNumber = 1
        return searchRequest.value
    }
}
