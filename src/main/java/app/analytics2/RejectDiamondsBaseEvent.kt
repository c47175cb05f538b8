package app.analytics2

import app.analytics4.BaseCountEvent
import app.user.CurrentUserInformation

internal class RejectDiamondsBaseEvent(
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Reject Diamonds"
    /**
     * Same event name as RejectDiamondsEvent, sent with no source or amount.
     */
    override fun buildPayload(): e40.c_2 = e40.c_2().apply {
        F("Member ID", currentUserInformation.userId().toLong())
        F("Account ID", currentUserInformation.companyId().toLong())
    }
}
