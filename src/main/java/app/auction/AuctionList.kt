/*
 * Wraps a list of auctions, empty when none is given, marked Serializable.
 */
package app.auction

import java.io.Serializable

class AuctionList (val auctions: List<Auction> = emptyList()) : Serializable
