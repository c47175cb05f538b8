/*
 * Count event for items added to a list, reporting how many were added, the list type and the
 * source, alongside the user and list ids.
 */
package obnetia

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class ListItemsAddedEvent(
    private val source: String,
    private val listId: String,
    private val count: Int,
    private val listType: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = Country().apply {
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
        put("List ID", listId)
        // Count goes in as an Int, while the id entries above go in as Long.
        put("Count", count)
        put("List type", listType)
        put("Source", source)
    }

    override fun getEventName(): String = "Lists Items Added To A List"
}
