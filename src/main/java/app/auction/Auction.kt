/*
 * Holds one auction's details, all nullable; location and both IDs have defaults when omitted.
 */
package app.auction

data class Auction(
        val auctionTitle: String?,
        val endAuction: String?,
        val location: String? = "",
        val serviceTypeID: Int? = 0,
        val serviceTypeTitle: String?,
        val startAuction: String?,
        val tenderID: Int? = 0
    )
