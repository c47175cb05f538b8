/*
 * When invoked with a GroupChannelHandler, it passes the held channel to onChannelConnected; the
 * channel must be a GroupChannel or the cast throws.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import chat.channel.events.GroupChannelHandler

class GroupChannelRemoved(private val channel: BaseChannel) : (GroupChannelHandler) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        handler.onChannelConnected(channel as GroupChannel)
    }
}
