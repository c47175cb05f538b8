package app.analytics2

import app.analytics4.BaseCountEvent
import app.user.CurrentUserInformation

internal class ContactSellerEvent(
    private val source: String,
    private val amount: Int,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Contact Seller"
    /**
     * Member and account IDs are widened to Long; the amount stays an Int.
     */
    override fun buildPayload(): e40.c_2 = e40.c_2().apply {
        F("Member ID", currentUserInformation.userId().toLong())
        F("Account ID", currentUserInformation.companyId().toLong())
        G("Source", source)
        E("Amount", amount)
    }
}
