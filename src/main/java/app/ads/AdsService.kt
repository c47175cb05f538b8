/*
 * Declares suspending calls that fetch ad info for a map of query parameters and track a URL.
 */
package app.ads

import ads.AdInfo

interface AdsService {

    suspend fun fetchAds(queryMap: Map<String, String>): AdInfo

    suspend fun trackUrl(url: String)

    /**
     * Forwards each call unchanged to the wrapped instance.
     */
    class AdsServiceDelegate(private val adsService: AdsService) : AdsService {
        override suspend fun fetchAds(queryMap: Map<String, String>): AdInfo =
            adsService.fetchAds(queryMap)

        override suspend fun trackUrl(url: String) =
            adsService.trackUrl(url)
    }
}
