/*
 * Implements AuctionsDataSource by passing each fetch straight to the AuctionsApi proxy held as
 * service by BaseRetrofitService.
 */
package remote

import api.response.SingleResponse
import app.auction.AuctionList
import app.util2.TwoArgLazy
import app.api2.BaseRetrofitService
import retrofit2.Retrofit
import app.config.BaseUrlProvider

class AuctionsService(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider)
    : BaseRetrofitService<AuctionsApi>(retrofit, baseUrlProvider), AuctionsDataSource {
    /**
     * The companion creates instances through TwoArgLazy, from a Retrofit and a BaseUrlProvider.
     */
    companion object : TwoArgLazy<AuctionsService, Retrofit, BaseUrlProvider>(::AuctionsService)

    /**
     * Gives the base class the API interface that its service property is typed on.
     */
    override fun getServiceClass() = AuctionsApi::class.java

    override suspend fun fetchAuctions(): SingleResponse<AuctionList> {
        return service.fetchAuctions()
    }
}
