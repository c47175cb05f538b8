/*
 * Implements NewsDataSource by passing each call straight to the Retrofit NewsApi proxy held by
 * the base service. The private constructor leaves getOrCreate as the only way to get an instance,
 * and it reuses one stored instance.
 */
package news

import app.news.model.NewsRequest
import app.api2.BaseRetrofitService
import retrofit2.Retrofit
import app.config.BaseUrlProvider

class NewsService private constructor(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<NewsApi>(retrofit, baseUrlProvider),
    NewsDataSource {

    /**
     * Gives the base service NewsApi as its interface class.
     */
    override fun getServiceClass() = NewsApi::class.java

    override suspend fun fetchNewsArticles(newsRequest: NewsRequest) = service.fetchNewsArticles(newsRequest)

    override suspend fun fetchStaticLists() = service.fetchStaticLists()

    override suspend fun fetchArticle(articleSlug: String) = service.fetchArticle(articleSlug)

    companion object {
        private var instance: NewsService? = null

        fun getOrCreate(
            retrofit: Retrofit,
            baseUrlProvider: BaseUrlProvider
        ): NewsService? {
            // Only the first call's retrofit and baseUrlProvider are used, and arguments from
            // later calls are ignored.
            if (instance == null) {
                instance = NewsService(retrofit, baseUrlProvider)
            }
            return instance
        }
    }
}
