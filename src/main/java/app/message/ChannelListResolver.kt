/*
 * Refreshes held members from a group channel's matching members and returns that same list.
 */
package app.message

import app.channel.GroupChannel
import app.chat3.BaseMember

class ChannelListResolver(
    private val members: List<BaseMember>,
) : (GroupChannel) -> List<BaseMember> {
    override fun invoke(channel: GroupChannel): List<BaseMember> {
        members.forEach { member ->
            val channelMember = channel.getMember(member.userId) ?: return@forEach
            member.update(channelMember)
        }
        return members
    }
}
