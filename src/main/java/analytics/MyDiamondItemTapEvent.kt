/*
 * Builds the payload for a button tap on the user's own diamond item screen: company ID, the
 * diamond ID as text and the tapped target.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class MyDiamondItemTapEvent(
    private val diamondId: Int?,
    private val currentUserInformation: CurrentUserInformation,
    private val target: String
): BaseCountEvent() {
    override fun getEventName(): String = "My Diamond Item Screen, Tap Button"

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId())
        // A null diamondId passes through as null because of the safe call.
        putString("Diamond ID", diamondId?.toString())
        putString("Target", target)
    }
}
