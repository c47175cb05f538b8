/*
 * Builds the payload for a tap on the GIA diamond upload screen, pairing member and account IDs
 * from the current user with the target string the caller passes.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class UploadGiaDiamondTapEvent(private val currentUserInformation: CurrentUserInformation, private val target: String) : BaseCountEvent() {
    override fun getEventName(): String = "Upload GIA Diamond Screen, Tap"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId())
        putLong("Account ID", currentUserInformation.companyId())
        putString("Target", target)
    }
}
