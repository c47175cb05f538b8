/*
 * Serializable list summary with counts, dates, a channel URL and an optional owner; whether a
 * member owns the list decides both its label and its ListType.
 */
package app.lists

import java.io.Serializable
import java.util.Date

class SharedList(
    val listId: String,
    var title: String?,
    val description: String?,
    val creatorAccountId: Long,
    val creatorMemberId: Long,
    val collaboratorsCount: Int,
    val itemsCount: Int,
    val createdDate: Date?,
    val dateUpdated: Date?,
    val channelUrl: String?,
    val price: Double?,
    val owner: ListOwner?
) : Serializable {

    /**
     * False when owner is null, so such a list counts as shared with any member.
     */
    private fun isOwner(memberId: Long): Boolean {
        return owner != null && owner.contactId == memberId
    }

    /**
     * The labels equal ListType.stringFrom output; for example member 5 on a list whose owner has
     * contactId 5 gets My lists.
     */
    fun provideListType(memberId: Long): String {
        return if (isOwner(memberId)) "My lists" else "Shared with me"
    }

    fun typeFromMemberId(memberId: Long) = if (isOwner(memberId)) ListType.MY_LIST else ListType.SHARED_WITH_ME
}
