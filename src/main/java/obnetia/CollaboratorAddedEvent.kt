package obnetia

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

/**
 * Event for adding a collaborator to a list.
 */
class CollaboratorAddedEvent(
    private val listId: String,
    private val newCollaboratorMemberId: Long,
    private val newCollaboratorAccountId: Long,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    /**
     * Both the acting user and the new collaborator are sent as account and member ID pairs.
     */
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
        G("List ID", listId)
        F("New collaborator member ID", newCollaboratorMemberId)
        F("New collaborator account ID", newCollaboratorAccountId)
    }

    override val eventName: String
        get() = "Lists Collaborator Added"
}
