package obnetia

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

/**
 * Event name is supplied by the caller, so one class serves several list-typed events.
 */
class ListTypedEvent(
    private val event: String,
    private val listId: String,
    private val listType: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    /**
     * Payload carries only user IDs, list ID and list type.
     */
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
        G("List ID", listId)
        G("List type", listType)
    }

    override val eventName: String
        get() = event
}
