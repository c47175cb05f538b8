package obnetia

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

/**
 * Caller-named event whose payload holds only user IDs and the list ID.
 */
class ListIdEvent(
    override val eventName: String,
    private val listId: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
        G("List ID", listId)
    }
}
