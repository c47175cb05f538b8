/*
 * Forwards a single article lookup by slug to the news data source.
 */
package news.domain

import news.NewsDataSource

class FetchArticleUseCase(private val newsDataSource: NewsDataSource) {
    suspend fun fetchArticle(articleSlug : String)=
        newsDataSource.fetchArticle(articleSlug)
}
