/*
 * The base class for list events: it passes the sender name and an empty second argument up to
 * SenderMessage, and it keeps the message type string and sender ids, which three predicates
 * classify.
 */
package app.mylist.data

import app.channel.model.SenderMessage

open class ListMessage(
    senderName: String,
    val messageType: String,
    val senderCompanyId: Long,
    val senderMemberId: Long
) : SenderMessage(senderName, "") {

    /**
     * This is true only for the add and remove collaborator type strings; every other type gives
     * false.
     */
    fun isCollaboratorChange() = when(messageType) {
        "add_collaborator", "remove_collaborator" -> {
            true
        }
        else -> {
            false
        }
    }

    fun isItemChange() = when(messageType) {
        "add_item", "remove_item" -> {
            true
        }
        else -> {
            false
        }
    }

    /**
     * This covers a collaborator leaving on their own and the owner renaming the list, apart from
     * the add/remove pairs above.
     */
    fun isCollaboratorExitOrRename() = when(messageType) {
        "collaborator_removed_himself", "owner_changed_name" -> {
            true
        }
        else -> {
            false
        }
    }

    companion object {
    }
}
