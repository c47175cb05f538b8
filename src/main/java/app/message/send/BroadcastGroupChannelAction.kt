/*
 * Wraps a channel as a callable that reports it to a group-channel handler's onChannelDisconnected
 * callback.
 */
package app.message.send

import app.channel.BaseChannel
import app.channel.GroupChannel
import chat.channel.events.GroupChannelHandler

internal class BroadcastGroupChannelAction(
    private val channel: BaseChannel
) : (GroupChannelHandler) -> Unit {

    override fun invoke(broadcaster: GroupChannelHandler) {
        broadcastGroupChannel(broadcaster)
    }

    private fun broadcastGroupChannel(broadcaster: GroupChannelHandler) {
        // Throws ClassCastException unless the wrapped channel is a GroupChannel.
        broadcaster.onChannelDisconnected(channel as GroupChannel)
    }
}
