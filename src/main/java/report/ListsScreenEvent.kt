/*
 * Count event named by the constructor string. Its payload carries the account ID and member ID as
 * Long values, plus the caller-supplied source string under the key Source.
 */
package report

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import payload.Country

class ListsScreenEvent(
    private val event: String,
    private val source: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = event

    override fun buildPayload(): Country {
        val rootIntent = Country()
        rootIntent.put("Account ID", currentUserInformation.companyId().toLong())
        rootIntent.put("Member ID", currentUserInformation.userId().toLong())
        rootIntent.put("Source", source)
        return rootIntent
    }
}
