/*
 * Fetches auctions on an injectable dispatcher, IO by default. It returns at most three auctions
 * whose start and end fields are both non-empty.
 */
package register.domain

import app.auction.Auction
import remote.AuctionsDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAuctionsAction(
    private val auctionsDataSource: AuctionsDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun execute(): List<Auction> {
        // Only the fetch runs on the dispatcher; the filtering afterwards runs on the caller's
        // context.
        val response = withContext(dispatcher) { auctionsDataSource.fetchAuctions() }
        val auctions = response.data.auctions

        // A null and an empty list both give an empty result. For example, five auctions where the
        // second lacks an end give the first, third and fourth.
        return if (auctions.isNullOrEmpty()) {
            emptyList()
        } else {
            // filter auctions with valid dates and get only first 3
            auctions
                .filter { it.startAuction.isNullOrEmpty().not() }
                .filter { it.endAuction.isNullOrEmpty().not() }
                .take(3)
        }
    }
}
