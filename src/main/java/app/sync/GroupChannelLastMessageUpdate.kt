/*
 * Applies a MemberEvent to the group channel's member with the event user's id and updates its
 * state and role from the event value; it returns null if no member matches, else Unit.
 */
package app.sync

import app.channel.GroupChannel
import app.chat3.Member
import memberevent.MemberEvent
import event.Event

class GroupChannelLastMessageUpdate(private val event: Event) : (GroupChannel) -> Unit? {
    override fun invoke(other: GroupChannel): Unit? {
        val member: Member? = other.getMember((event as MemberEvent).user.id)
        if (member == null) {
            return null
        }
        member.updateState((event as MemberEvent).value)
        member.updateRole((event as MemberEvent).value)
        return Unit
    }
}
