/*
 * Holds a channel and, when invoked with a handler, passes it to onChannelHidden.
 */
package app.sync

import app.channel.BaseChannel
import chat.channel.events.BaseChannelHandler

class ChannelTypingStopped(private val channel: BaseChannel) : (BaseChannelHandler) -> Unit {
    override fun invoke(handler: BaseChannelHandler) {
        handler.onChannelHidden(channel)
    }
}
