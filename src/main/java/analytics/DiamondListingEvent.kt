/*
 * Builds a payload for a diamond listing event whose name the caller supplies, so one class serves
 * several event names. Diamond flags go in as "Yes" or "No" text, and the buyer fields depend on
 * whether authDataSource reports a logged-in user.
 */
package analytics

import app.analytics4.BaseCountEvent
import com.zenvozo.diamonds.api.data.models.Diamond
import app.account.AuthDataSource
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class DiamondListingEvent(
    private val eventName: String,
    private val diamond: Diamond,
    private val currentUserInformation: CurrentUserInformation,
    private val authDataSource: AuthDataSource,
    private val isFromMyListing: Boolean
) : BaseCountEvent() {

    override fun getEventName(): String = eventName

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putString("DiamondID", diamond.diamondID.toString())
        putString("Similar", if (diamond.isSimilar) "Yes" else "No")
        putString("Diamonds You May Like", if (diamond.youMayLike) "Yes" else "No")
        putString("Promoted Diamond", if (diamond.isPromotedDiamond) "Yes" else "No")
        putString("Certificate", diamond.certificateNumber)
        putString("Type", if (isFromMyListing) "My Diamond" else "Regular")

        putString("Seller Company Name", diamond.seller.companyName)
        // A null seller accountID stays null through the safe call rather than becoming text.
        putString("Seller Account ID", diamond.seller.accountID?.toString())
        // Guests get only a "Guest" company name. Subscription package and buyer account ID are
        // put only on the logged-in branch, and there the account ID comes from companyId().
        if (!authDataSource.isLoggedIn()) {
            putString("Buyer Company Name", "Guest")
        } else {
            putString("Subscription Package", currentUserInformation.subscriptionPackage)
            putString("Buyer Company Name", currentUserInformation.companyName)
            putLong("Buyer Account ID", currentUserInformation.companyId())
        }
    }
}
