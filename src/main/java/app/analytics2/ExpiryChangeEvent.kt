package app.analytics2

import app.analytics4.BaseCountEvent
import app.user.CurrentUserInformation

internal class ExpiryChangeEvent(
    private val isTypeChanged: Boolean,
    private val isExpiredDateChanged: Boolean,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    /**
     * Shares its event name with ContactSellerEvent, so the two are told apart only by their
     * payload fields.
     */
    override fun getEventName(): String = "Buy Request, Contact Seller"
    override fun buildPayload(): e40.c_2 = e40.c_2().apply {
        F("Member ID", currentUserInformation.userId().toLong())
        F("Account ID", currentUserInformation.companyId().toLong())
        H("IsTypeChanged", isTypeChanged)
        H("IsExpiredDateChanged", isExpiredDateChanged)
    }
}
