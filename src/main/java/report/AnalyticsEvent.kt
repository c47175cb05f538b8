/*
 * Count event named by the constructor string. Its payload adds Member ID and Account ID, each
 * converted to Long, only when the user information and that particular value are present.
 */
package report

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import payload.PayloadException
import payload.Country

class AnalyticsEvent(
    private val event: String,
    private val currentUserInformation: CurrentUserInformation? = null
) : BaseCountEvent() {
    override fun getEventName(): String = event

    @Throws(PayloadException::class)
    override fun buildPayload(): Country {
        val jsonObject = Country()
        // Without user information the payload stays empty.
        currentUserInformation?.also {
            it.userId()?.let { memId -> jsonObject.put("Member ID", memId.toLong()) }
            it.companyId()?.let { accId -> jsonObject.put("Account ID", accId.toLong()) }
        }
        return jsonObject
    }
}
