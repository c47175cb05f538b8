package app.analytics2

import app.analytics4.BaseCountEvent
import app.user.CurrentUserInformation

internal class AddToListEvent(
    private val source: String,
    private val amount: Int,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    /**
     * The payload has the same keys as ContactSellerEvent; only the event name differs.
     */
    override fun getEventName(): String = "Buy Request, Add Diamonds To List"
    override fun buildPayload(): e40.c_2 = e40.c_2().apply {
        F("Member ID", currentUserInformation.userId().toLong())
        F("Account ID", currentUserInformation.companyId().toLong())
        G("Source", source)
        E("Amount", amount)
    }
}
