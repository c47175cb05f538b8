/*
 * Holds Compose state for an auction list, a loading flag and the shown auctions, starting false
 * and empty; assigning either value recomposes readers.
 */
package auctionlist

import app.auction.Auction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AuctionListState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val auctions: MutableState<List<Auction>> = mutableStateOf(listOf())
)
