/*
 * Result of a public share, holding its id, the item and the share URL read from the shareItemURL
 * field.
 */
package app.share2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SocialShareItem(
    val shareId: String,
    val itemId: String,
    val itemType: String,
    @SerializedName("shareItemURL")
    val shareItemUrl: String
) : Serializable {

    companion object {

        private const val SOCIAL_SHARE_TYPE_DIAMOND = "PublicDiamondsListing"
        private const val SOCIAL_SHARE_TYPE_JEWELRY = "PublicJewelryListingV2"

        /**
         * Both jewelry item types map to the same V2 public listing type, and any value other than
         * Diamond or these two yields an empty string.
         */
        fun socialShareType(shareType: String): String {
            return when (shareType) {
                "Diamond" -> SOCIAL_SHARE_TYPE_DIAMOND
                "Jewelry", "JewelryV2" -> SOCIAL_SHARE_TYPE_JEWELRY
                else -> ""
            }
        }
    }
}
