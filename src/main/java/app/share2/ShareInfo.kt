/*
 * Describes a sent share and converts between share types and item types.
 */
package app.share2

import java.util.Date

class ShareInfo(
    val shareId: String,
    val itemId: Long,
    val accountId: Long,
    val expiration: Date,
    val createdAt: Date,
    val isExpired: Boolean,
    val shareDescription: String,
    val shareType: String,
    val markUpPrice: Double?,
    val myContactId: String,
    val myContactEmail: String,
    val myContactFirstName: String,
    val myContactLastName: String,
    val status: String
) {

    companion object {
        const val SHARE_TYPE_DIAMOND = "DiamondsListing"
        const val SHARE_TYPE_JEWELRY = "JewelryListing"
        const val SHARE_TYPE_JEWELRY_V2 = "JewelryListingV2"

        /**
         * Values the status field can take, from not opened to the customer's reaction.
         */
        const val STATUS_NOT_OPENED = "NotOpened"
        const val STATUS_OPENED = "Opened"
        const val STATUS_CUSTOMER_LIKED = "CustomerLiked"
        const val STATUS_CUSTOMER_DISLIKED = "CustomerDisliked"

        /**
         * Maps a share type to its item type, for example JewelryListingV2 to JewelryV2; unknown
         * values give an empty string.
         */
        fun itemType(shareType: String): String {
            return when (shareType) {
                SHARE_TYPE_DIAMOND -> "Diamond"
                SHARE_TYPE_JEWELRY -> "Jewelry"
                SHARE_TYPE_JEWELRY_V2 -> "JewelryV2"
                else -> ""
            }
        }

        /**
         * Only Diamond and JewelryV2 map back, so shareType("Jewelry") returns an empty string
         * even though itemType maps JewelryListing to Jewelry.
         */
        fun shareType(itemType: String): String {
            if (itemType == "Diamond") {
                return SHARE_TYPE_DIAMOND
            } else if (itemType == "JewelryV2") {
                return SHARE_TYPE_JEWELRY_V2
            }

            return ""
        }
    }
}
