/*
 * Copies the held member into the group channel's member with the same userId and sets its
 * isBlockingMe to muted; it returns null when no member matches.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.chat3.BaseMember

class MemberBlockFilter(private val member: BaseMember, private val muted: Boolean, private val channels: MutableSet<BaseChannel>, private val channel: BaseChannel) : (GroupChannel) -> Boolean? {
    override fun invoke(other: GroupChannel): Boolean? {
        val otherMember = other.getMember(member.userId)
        if (otherMember == null) {
            return null
        }
        otherMember.setMember(member)
        otherMember.isBlockingMe = muted
        // This adds the captured channel, not the argument, to the shared set, so it returns true
        // on the first add and false on later matches.
        return channels.add(channel)
    }
}
