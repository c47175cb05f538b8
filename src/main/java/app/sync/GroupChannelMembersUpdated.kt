/*
 * When invoked with a GroupChannelHandler, it passes the held channel (cast to GroupChannel, which
 * throws otherwise), the optional member and the member list to onUsersInvited.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.chat3.BaseMember
import app.chat3.Member
import chat.channel.events.GroupChannelHandler

class GroupChannelMembersUpdated(private val channel: BaseChannel, private val member: BaseMember?, private val members: List<Member>) : (GroupChannelHandler) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        handler.onUsersInvited(channel as GroupChannel, member, members)
    }
}
