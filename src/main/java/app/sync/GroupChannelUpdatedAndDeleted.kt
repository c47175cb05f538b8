/*
 * Calls onChannelDisconnected and then onChannelChanged on one handler with the same channel; if
 * the channel is not a GroupChannel, the cast fails before either call.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import chat.channel.events.GroupChannelHandler

class GroupChannelUpdatedAndDeleted(private val channel: BaseChannel) : (GroupChannelHandler) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        handler.onChannelDisconnected(channel as GroupChannel)
        handler.onChannelChanged(channel)
    }
}
