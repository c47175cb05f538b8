/*
 * Builds the payload for a tap on the edit-my-diamond screen: the company ID under "Account ID"
 * and the caller's target text naming what was tapped.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class EditMyDiamondTapEvent(private val currentUserInformation: CurrentUserInformation, private val target: String) : BaseCountEvent() {
    override fun getEventName(): String = "Edit My Diamond Screen, Tap Button"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId())
        putString("Target", target)
    }
}
