package obnetia

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

/**
 * Fixed-name event for opening a list page, tagged with list ID and type.
 */
class ListViewPageEvent(
    private val listId: String,
    private val type: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    /**
     * User IDs are read when the payload is built, not when the event is created.
     */
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
        G("List ID", listId)
        G("Type", type)
    }

    override val eventName: String
        get() = "Lists View List Page"
}
