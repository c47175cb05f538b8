/*
 * Retrofit endpoints for fetching native ads and requesting arbitrary URLs.
 */
package app.ads2

import ads.AdInfo
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AdsApi {

    @GET("ads-api-native")
    suspend fun fetchNativeAds(@QueryMap queries: Map<String, String>): AdInfo

    /**
     * The caller supplies the whole URL rather than a relative path.
     */
    @GET
    suspend fun fetchUrl(@Url url: String)
}
