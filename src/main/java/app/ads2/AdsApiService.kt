/*
 * Implements AdsService by forwarding fetchAds and trackUrl to the AdsApi held in service, while
 * getServiceClass gives ServiceBase the AdsApi type.
 */
package app.ads2

import ads.AdInfo
import app.ads.AdsService
import app.api2.ServiceBase
import retrofit2.Retrofit

class AdsApiService(retrofit: Retrofit) : ServiceBase<AdsApi>(retrofit), AdsService {

    override suspend fun fetchAds(queries: Map<String, String>): AdInfo {
        return service.fetchNativeAds(queries)
    }

    /**
     * Tracking is a plain GET whose response is not returned.
     */
    override suspend fun trackUrl(url: String) {
        service.fetchUrl(url)
    }

    override fun getServiceClass(): Class<AdsApi> {
        return AdsApi::class.java
    }

    companion object
}
