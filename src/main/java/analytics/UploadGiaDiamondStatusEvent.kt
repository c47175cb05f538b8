/*
 * Records the upload status on the GIA diamond upload screen, with user ID as member ID, company
 * ID as account ID, and the status sent under the "Target" key.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadGiaDiamondStatusEvent(private val currentUserInformation: CurrentUserInformation, private val status: String) : BaseCountEvent() {
    override fun getEventName(): String = "Upload GIA Diamond Screen, Diamond Upload, Status"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId())
        putLong("Account ID", currentUserInformation.companyId())
        putString("Target", status)
    }
}
