/*
 * Works like ListIdEvent with a list type added to the payload; the event name is passed in by the
 * caller.
 */
package obnetia

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class ListTypedEvent(
    private val event: String,
    private val listId: String,
    private val listType: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = Country().apply {
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
        put("List ID", listId)
        put("List type", listType)
    }

    /**
     * Returns the constructor's event string unchanged, so callers must supply the exact event
     * name.
     */
    override fun getEventName(): String = event
}
