/*
 * Retrofit interface with one suspending GET to api/Auctions that returns the auction list
 * response.
 */
package remote

import api.response.SingleResponse
import app.auction.AuctionList
import retrofit2.http.GET

interface AuctionsApi {
    @GET("api/Auctions")
    suspend fun fetchAuctions(): SingleResponse<AuctionList>
}
