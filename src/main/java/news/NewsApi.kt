/*
 * Declares the Retrofit news endpoints: a POST that sends a request body and returns an array of
 * articles, a GET for static filter lists, and a GET for one article by slug.
 */
package news

import api.response.SingleResponse
import app.news.model.NewsArticle
import app.news.model.NewsFilter
import app.news.model.NewsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NewsApi {
    @POST("api/RapNews")
    suspend fun fetchNewsArticles(@Body newsRequest: NewsRequest): SingleResponse<Array<NewsArticle>>

    @GET("api/RapNews/StaticLists")
    suspend fun fetchStaticLists(): SingleResponse<NewsFilter>

    @GET("api/RapNews/{slug}")
    suspend fun fetchArticle(@Path("slug") articleSlug: String): SingleResponse<NewsArticle>
}
