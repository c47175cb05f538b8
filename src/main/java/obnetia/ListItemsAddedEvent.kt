package obnetia

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

/**
 * Records how many items were added to one list, with its type and source.
 */
class ListItemsAddedEvent(
    private val source: String,
    private val listId: String,
    private val count: Int,
    private val listType: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    /**
     * Account and member IDs come from the current user at payload build time, converted to Long.
     */
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
        G("List ID", listId)
        E("Count", count)
        G("List type", listType)
        G("Source", source)
    }

    override val eventName: String
        get() = "Lists Items Added To A List"
}
