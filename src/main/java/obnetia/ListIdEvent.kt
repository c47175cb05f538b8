/*
 * Count event whose name is chosen by the caller, so one class can serve several list actions; the
 * payload carries only the user's ids and the list id.
 */
package obnetia

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class ListIdEvent(
    private val eventName: String,
    private val listId: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun getEventName(): String = eventName

    override fun buildPayload() = Country().apply {
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
        put("List ID", listId)
    }
}
