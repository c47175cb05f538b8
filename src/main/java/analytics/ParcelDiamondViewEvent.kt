/*
 * Builds the payload for viewing a parcel diamond, joining buyer details from the current user
 * with the parcel's diamond and seller fields.
 */
package analytics

import app.analytics4.BaseCountEvent
import com.zenvozo.diamonds.api.data.models.Parcel2
import app.account.CurrentUserInformation
import payload.Country

/**
 * Because it is private at top level, this constant is visible only in this file, so other files
 * can declare their own EVENT_NAME without a clash.
 */
private const val EVENT_NAME = "Parcel Diamond View"

internal class ParcelDiamondViewEvent(
    private val type: String,
    private val parcel: Parcel2,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {

    override fun getEventName(): String = EVENT_NAME

    override fun buildPayload() = Country().apply {
        putLong("Buyer Account ID", currentUserInformation.userId())
        putLong("Diamond ID", parcel.diamondID)
        putString("Subscription Package", currentUserInformation.subscriptionPackage)
        putString("Type", type)
        putString("Buyer Company Name", currentUserInformation.companyName)
        putLong("Seller Account ID", parcel.seller.accountID)
        putString("Seller Company Name", parcel.seller.companyName)
    }
}
