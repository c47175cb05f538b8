/*
 * Gives suspend access to item details for negotiations, backed by TradeComponent through
 * RemoteGartaNixRepository, and a companion hands out one shared instance.
 */
package app.negotiation2

import api.response.SingleResponse
import app.filters.Offer
import app.gartanix.TradeComponent

interface GartaNixSuspendRepository {

    suspend fun getItemDetails(itemId: Long, itemType: String, sellerId: String): SingleResponse<Offer>

    class RemoteGartaNixRepository(private val source: TradeComponent) :
        GartaNixSuspendRepository {


        override suspend fun getItemDetails(
            itemId: Long,
            itemType: String,
            sellerId: String
        ): SingleResponse<Offer> = source.fetchItemDetails(itemId, itemType, sellerId)

    }

    companion object RepositoryProvider {

        private var repository: GartaNixSuspendRepository? = null

        @Synchronized
        fun provide(remoteDataSource: TradeComponent): GartaNixSuspendRepository {
            // The first call creates and caches the repository; later calls return that same one
            // and ignore the TradeComponent they pass. @Synchronized keeps concurrent first calls
            // from each building one.
            return repository ?: RemoteGartaNixRepository(remoteDataSource).also {
                repository = it
            }
        }
    }

}
