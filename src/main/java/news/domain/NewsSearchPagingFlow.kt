/*
 * Builds a paged news article flow from search sources sharing the caller's request.
 */
package news.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.news.model.NewsArticle
import app.news.model.NewsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import news.data.paging.SearchNewsDataSource

class NewsSearchPagingFlow(private val searchMembersUseCase: FetchNewsUseCase) {

    /**
     * Page size is read once at build time and prefetch is half of it rounded down, so 25
     * prefetches 12; every new source shares the same request flow.
     */
    fun newsPagingFlow(searchRequest: MutableStateFlow<NewsRequest>): Flow<PagingData<NewsArticle>> =
            Pager(
                    config = PagingConfig(enablePlaceholders = false, pageSize = searchRequest.value.pageSize,
                            prefetchDistance =  searchRequest.value.pageSize / 2),
                    pagingSourceFactory = { SearchNewsDataSource(searchMembersUseCase, searchRequest)
                    }).flow
}
