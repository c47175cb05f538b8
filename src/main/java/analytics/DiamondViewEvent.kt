/*
 * Reports a diamond view as a count event whose name the caller supplies. The Country payload
 * carries the diamond id, the seller's account id, two flags and the viewing user's company name.
 */
package analytics

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import com.zenvozo.diamonds.api.data.models.Diamond
import payload.Country
import payload.PayloadException

/**
 * Counts a diamond shown on its details screen, under the given event name.
 */
class DiamondViewEvent(
    private val eventName: String,
    private val diamond: Diamond,
    private val currentUserInformation: CurrentUserInformation,
    @Suppress("unused") private val authDataSource: Any?,
    private val isFromMyListings: Boolean,
) : BaseCountEvent() {
    override fun getEventName(): String = eventName

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putString("DiamondID", diamond.diamondID.toString())
        putString("Seller Account ID", diamond.seller.accountID.toString())
        // Booleans go into the payload as the strings "Yes" and "No", not true or false.
        putString("Promoted Diamond", if (diamond.isPromotedDiamond) "Yes" else "No")
        putString("From My Listings", if (isFromMyListings) "Yes" else "No")
        putString("Buyer Company Name", currentUserInformation.companyName)
    }
}
