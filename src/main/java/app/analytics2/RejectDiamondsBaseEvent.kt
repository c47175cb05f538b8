/*
 * Describes an analytics count event for rejecting diamonds whose payload holds only the current
 * user's member and account ids; it shares its event name with RejectDiamondsEvent.
 */
package app.analytics2

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation

internal class RejectDiamondsBaseEvent(
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Reject Diamonds"
    override fun buildPayload(): payload.Country = payload.Country().apply {
        put("Member ID", currentUserInformation.userId().toLong())
        put("Account ID", currentUserInformation.companyId().toLong())
    }
}
