/*
 * Builds the payload for a tap on the other-certificate diamond upload screen, with user ID as
 * member ID, company ID as account ID and the tapped target.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadOtherCertificateTapEvent(private val currentUserInformation: CurrentUserInformation, private val target: String) : BaseCountEvent() {
    override fun getEventName(): String = "Upload Other Certificate Diamond Screen, Tap"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId())
        putLong("Account ID", currentUserInformation.companyId())
        putString("Target", target)
    }
}
