/*
 * Builds the payload for a button tap on the my-diamonds screen, carrying the company ID as
 * account ID and the target string the caller passes.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class MyDiamondsTapEvent(private val currentUserInformation: CurrentUserInformation, private val target: String) : BaseCountEvent() {
    override fun getEventName(): String = "My Diamonds Screen, Tap Button"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId())
        putString("Target", target)
    }
}
