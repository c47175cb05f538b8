/*
 * Holds a member list and a channel, and reports each member to onUserJoined in list order when
 * invoked.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.chat3.Member
import chat.channel.events.GroupChannelHandler

internal class BroadcastMembersAction(
    private val members: List<Member>,
    private val channel: BaseChannel,
) : (GroupChannelHandler,) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        // An empty list makes no calls, and a non-group channel throws on the first member's cast.
        members.forEach { member ->
            handler.onUserJoined(
                channel as GroupChannel,
                member,
            )
        }

    }
}
