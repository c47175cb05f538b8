/*
 * Count event sent under a fixed name when a list page is viewed, tagging the payload with the
 * list id, a type string and the viewer's ids.
 */
package obnetia

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class ListViewPageEvent(
    private val listId: String,
    private val type: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = Country().apply {
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
        put("List ID", listId)
        // Uses the key "Type", whereas ListTypedEvent uses "List type", so the two are separate
        // payload properties.
        put("Type", type)
    }

    override fun getEventName(): String = "Lists View List Page"
}
