/*
 * Holds a channel and a member, and reports that member to onUserLeft when invoked with a group
 * channel handler.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.chat3.Member
import chat.channel.events.GroupChannelHandler

internal class BroadcastGroupChannelSetAction(
    private val channel: BaseChannel,
    private val member: Member,
) : (GroupChannelHandler,) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        // The cast requires a GroupChannel and throws otherwise.
        handler.onUserLeft(
            channel as GroupChannel,
            member,
        )
    }
}
