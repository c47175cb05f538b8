/*
 * Describes an analytics count event for adding diamonds to a list; its payload holds the current
 * user's member and account ids with the given source and amount.
 */
package app.analytics2

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation

internal class AddToListEvent(
    private val source: String,
    private val amount: Int,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Add Diamonds To List"
    override fun buildPayload(): payload.Country = payload.Country().apply {
        put("Member ID", currentUserInformation.userId().toLong())
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Source", source)
        put("Amount", amount)
    }
}
