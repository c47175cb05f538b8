/*
 * Retrofit interface that fetches a banner list as an RxJava Single from a URL given on each call.
 */
package homepage

import ads.Banner
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface HomePageApi {
    @GET
    fun fetchPageItems(@Url url: String): Single<List<Banner>>
}
