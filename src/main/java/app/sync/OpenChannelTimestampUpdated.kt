/*
 * When invoked with an OpenChannelHandler, it casts the held channel to OpenChannel and forwards
 * it with the unchanged timestamp to onOpenTypingUpdated.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.OpenChannel
import chat.channel.events.OpenChannelHandler

class OpenChannelTimestampUpdated(private val channel: BaseChannel, private val timestamp: Long) : (OpenChannelHandler) -> Unit {
    override fun invoke(handler: OpenChannelHandler) {
        handler.onOpenTypingUpdated(channel as OpenChannel, timestamp)
    }
}
