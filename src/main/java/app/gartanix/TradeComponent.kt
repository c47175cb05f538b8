package app.gartanix

import api.response.SingleResponse
import app.api2.BaseRetrofitService
import app.config.BaseUrlProvider
import app.filters.Offer
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The trade calls made from coroutines (the item's offer status on the details screens), written
 * from its callers: GartaNixProviders builds it, GartaNixSuspendRepository reads through it.
 */
interface TradeComponent {

    suspend fun fetchItemDetails(itemId: Long, itemType: String, sellerId: String): SingleResponse<Offer>

    interface TradeService {
        @GET("api/Buyer/Offer/Item/{itemId}/{itemType}/search/{sellerId}")
        suspend fun fetchItemDetails(
            @Path("itemId") itemId: Long,
            @Path("itemType") itemType: String,
            @Path("sellerId") sellerId: String
        ): SingleResponse<Offer>
    }

    /** Rebuilt against the current base URL when the environment changes. */
    class TradeComponentBuilder(retrofit: Retrofit, config: BaseUrlProvider) :
        BaseRetrofitService<TradeService>(retrofit, config), TradeComponent {

        override fun getServiceClass(): Class<TradeService> = TradeService::class.java

        override suspend fun fetchItemDetails(itemId: Long, itemType: String, sellerId: String): SingleResponse<Offer> =
            service.fetchItemDetails(itemId, itemType, sellerId)
    }

    companion object {
        fun create(retrofit: Retrofit, config: BaseUrlProvider): TradeComponentBuilder =
            TradeComponentBuilder(retrofit, config)
    }
}
