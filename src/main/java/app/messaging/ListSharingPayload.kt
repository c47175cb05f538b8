/*
 * BaseRequest payload for a list-sharing action: list id, title and member.
 */
package app.messaging

class ListSharingPayload(
    val listId: String,
    val listTitle: String,
    val sharingMember: String,
    val action: String,
) : BaseRequest()
