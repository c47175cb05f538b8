/*
 * A list message that adds the list's new name.
 */
package app.mylist.data

class RenameListMessage(
    senderName: String,
    messageType: String,
    senderCompanyId: Long,
    senderMemberId: Long,
    val newListName: String
) : ListMessage(senderName, messageType, senderCompanyId, senderMemberId)
