package app.analytics2

import app.analytics4.BaseCountEvent
import app.user.CurrentUserInformation

internal class RejectDiamondsEvent(
    private val source: String,
    private val amount: Int,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Reject Diamonds"
    /**
     * Carries source and amount on top of the member and account IDs.
     */
    override fun buildPayload(): e40.c_2 = e40.c_2().apply {
        F("Member ID", currentUserInformation.userId().toLong())
        F("Account ID", currentUserInformation.companyId().toLong())
        G("Source", source)
        E("Amount", amount)
    }
}
