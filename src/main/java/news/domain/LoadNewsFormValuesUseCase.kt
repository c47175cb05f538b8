/*
 * Supplies news filter lists from the cache, falling back to the data source's static lists.
 */
package news.domain

import api.response.SingleResponse
import app.news.model.NewsFilter
import app.cache4.NewsCache
import news.NewsDataSource

class LoadNewsFormValuesUseCase(
    private val cache: NewsCache,
    private val newsService: NewsDataSource
) {

    suspend fun execute(): SingleResponse<NewsFilter>? {
        var response: SingleResponse<NewsFilter>? = null
        // A stale cache is refetched and stored before returning.
        if (cache.needsRefresh()) {
            response = newsService.fetchStaticLists()
            cache.put(response.data)
            return response
        }
        response = SingleResponse()
        response.data = cache.readFromFile()
        // If any of the three cached lists is empty, the filter is refetched and recached.
        if (response.data!!.authors.isEmpty() || response.data!!.categories.isEmpty() ||
            response.data!!.mediaTypes.isEmpty()) {

            response = newsService.fetchStaticLists()
            cache.put(response.data)
            return response
        }
        return response
    }
}
