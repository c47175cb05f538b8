/*
 * Count event named by the constructor string, built from a required CurrentUserInformation. Its
 * payload always carries the member's display name, plus the member ID and account ID as Long
 * values.
 */
package report

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import payload.PayloadException
import payload.Country

class AnalyticsEvent2(
    private val event: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = event

    @Throws(PayloadException::class)
    override fun buildPayload(): Country {
        val jsonObject = Country()

        jsonObject.put("Member Name", currentUserInformation.displayName)
        jsonObject.put("Member ID", currentUserInformation.userId().toLong())
        jsonObject.put("Account ID", currentUserInformation.companyId().toLong())
        return jsonObject
    }
}
