/*
 * When invoked with an OpenChannelHandler, it wraps the held channel, cast to OpenChannel, in a
 * one-element list for onOpenChannelsChanged.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.OpenChannel
import chat.channel.events.OpenChannelHandler

class OpenChannelParticipantSync(private val channel: BaseChannel) : (OpenChannelHandler) -> Unit {
    override fun invoke(handler: OpenChannelHandler) {
        handler.onOpenChannelsChanged(listOf(channel as OpenChannel))
    }
}
