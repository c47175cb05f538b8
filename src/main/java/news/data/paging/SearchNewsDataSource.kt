/*
 * A Paging 3 source that pages news search results through one NewsRequest held in a state flow.
 * Each load fetches with that object's current page number, then raises the number when more
 * results exist and returns the same object as the next key.
 */
package news.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.news.model.NewsArticle
import app.news.model.NewsRequest
import kotlinx.coroutines.flow.MutableStateFlow
import news.domain.FetchNewsUseCase

class SearchNewsDataSource(
    private val searchMembersUseCase: FetchNewsUseCase,
    private val searchRequest: MutableStateFlow<NewsRequest>
) : PagingSource<NewsRequest, NewsArticle>() {

    // The same request object is handed on as the key of every page
    override val keyReuseSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<NewsRequest, NewsArticle>): NewsRequest? {
        // This resets the shared request in place, so everything reading the flow sees page 1.
        searchRequest.value.pageNumber = 1
        return searchRequest.value
    }

    override suspend fun load(params: LoadParams<NewsRequest>): LoadResult<NewsRequest, NewsArticle> {

        // params.key is not read; the page always comes from the flow's current request.
        val searchMembersRequest = searchRequest.value

        return try {
            val response = searchMembersUseCase.fetchNews(searchMembersRequest)

            val paging = response.pagination

            if (paging != null && paging.hasMore()) {
                // For example, currentPage 2 with more results sets pageNumber to 3 before the
                // page is returned.
                searchMembersRequest.pageNumber = paging.currentPage.toInt() + 1
            }

            // With no previous key only appending works, and a missing or finished pagination ends
            // it.
            LoadResult.Page(
                response.data.toList(),
                null,
                if (paging != null) if (paging.hasMore()) searchMembersRequest else null else null
            )
        } catch (e: Exception) {
            // Any exception from the fetch becomes an error result rather than being thrown.
            LoadResult.Error(e)
        }
    }
}
