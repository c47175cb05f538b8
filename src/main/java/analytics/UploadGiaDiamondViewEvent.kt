/*
 * Records a view of the GIA diamond upload screen, sending only the user ID as member ID and the
 * company ID as account ID.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadGiaDiamondViewEvent(private val currentUserInformation: CurrentUserInformation) : BaseCountEvent() {
    override fun getEventName(): String = "Upload GIA Diamond Screen, View"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId())
        putLong("Account ID", currentUserInformation.companyId())
    }
}
