/*
 * Builds the payload for a button tap on a parcel item screen: buyer user ID, the parcel's diamond
 * ID, the target and the buyer's company name.
 */
package analytics

import app.analytics4.BaseCountEvent
import com.zenvozo.diamonds.api.data.models.Parcel2
import app.account.CurrentUserInformation
import payload.Country

private const val EVENT_NAME = "Parcel Item Screen, Tap Button"

internal class ParcelItemTapEvent(
    private val target: String,
    private val parcel: Parcel2,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {

    override fun getEventName(): String = EVENT_NAME

    override fun buildPayload() = Country().apply {
        // "Buyer Account ID" is filled from userId() here, not from companyId().
        putLong("Buyer Account ID", currentUserInformation.userId())
        putLong("Diamond ID", parcel.diamondID)
        putString("Target", target)
        putString("Buyer Company Name", currentUserInformation.companyName)
    }
}
