/*
 * Abstracts news fetching into suspending calls for article lists, static filter lists and a
 * single article, each returning a SingleResponse.
 */
package news

import api.response.SingleResponse
import app.news.model.NewsArticle
import app.news.model.NewsFilter
import app.news.model.NewsRequest

interface NewsDataSource {
    suspend fun fetchNewsArticles(newsRequest: NewsRequest): SingleResponse<Array<NewsArticle>>

    suspend fun fetchStaticLists(): SingleResponse<NewsFilter>

    suspend fun fetchArticle(articleSlug: String): SingleResponse<NewsArticle>
}
