/*
 * Describes an analytics count event for rejecting diamonds with the current user's ids, source
 * and amount; its name matches RejectDiamondsBaseEvent, so only the payload tells them apart.
 */
package app.analytics2

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation

internal class RejectDiamondsEvent(
    private val source: String,
    private val amount: Int,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Reject Diamonds"
    override fun buildPayload(): payload.Country = payload.Country().apply {
        put("Member ID", currentUserInformation.userId().toLong())
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Source", source)
        put("Amount", amount)
    }
}
