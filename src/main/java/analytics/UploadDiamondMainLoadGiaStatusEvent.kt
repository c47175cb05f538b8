/*
 * Records the status of loading GIA data on the upload main screen, sending user and company IDs
 * with the caller's status string.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadDiamondMainLoadGiaStatusEvent(private val currentUserInformation: CurrentUserInformation, private val status: String) : BaseCountEvent() {
    override fun getEventName(): String = "Upload Diamond Main Screen, Load GIA Data Status"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId())
        putLong("Account ID", currentUserInformation.companyId())
        // The status goes under the "Target" key, the same key the tap events use for the tapped
        // element.
        putString("Target", status)
    }
}
