/*
 * Passes a news request straight to the data source's article list fetch.
 */
package news.domain

import app.news.model.NewsRequest
import news.NewsDataSource

class FetchNewsUseCase(private val newsDataSource: NewsDataSource) {
    suspend fun fetchNews(newsRequest : NewsRequest)=
        newsDataSource.fetchNewsArticles(newsRequest)
}
