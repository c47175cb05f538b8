/*
 * Describes an analytics count event for an expiry change; its payload holds the current user's
 * member and account ids, plus two flags saying whether the type and the expiry date changed.
 */
package app.analytics2

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation

internal class ExpiryChangeEvent(
    private val isTypeChanged: Boolean,
    private val isExpiredDateChanged: Boolean,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = "Buy Request, Expiry Change"
    override fun buildPayload(): payload.Country = payload.Country().apply {
        put("Member ID", currentUserInformation.userId().toLong())
        put("Account ID", currentUserInformation.companyId().toLong())
        put("IsTypeChanged", isTypeChanged)
        put("IsExpiredDateChanged", isExpiredDateChanged)
    }
}
