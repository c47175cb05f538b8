/*
 * Suspending contract for fetching the auction list. AuctionsService implements it through
 * Retrofit.
 */
package remote

import api.response.SingleResponse
import app.auction.AuctionList

interface AuctionsDataSource {
    suspend fun fetchAuctions(): SingleResponse<AuctionList>
}
