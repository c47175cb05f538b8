/*
 * Analytics count event recording that a collaborator was added to a list, pairing the acting
 * user's ids with the new collaborator's member and account ids.
 */
package obnetia

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class CollaboratorAddedEvent(
    private val listId: String,
    private val newCollaboratorMemberId: Long,
    private val newCollaboratorAccountId: Long,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = Country().apply {
        // Company and user ids are read from currentUserInformation each time buildPayload runs,
        // not at construction, and go in as Long numbers.
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
        put("List ID", listId)
        put("New collaborator member ID", newCollaboratorMemberId)
        put("New collaborator account ID", newCollaboratorAccountId)
    }

    override fun getEventName(): String = "Lists Collaborator Added"
}
