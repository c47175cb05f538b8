/*
 * Holds a channel and a poll update event, and forwards both to onOpenPollUpdated when invoked
 * with an open channel handler.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.OpenChannel
import app.poll.PollUpdateEvent
import chat.channel.events.OpenChannelHandler

internal class BroadcastOpenChannelAction(
    private val channel: BaseChannel,
    private val event: PollUpdateEvent,
) : (OpenChannelHandler,) -> Unit {
    override fun invoke(handler: OpenChannelHandler) {
        // The cast throws ClassCastException unless the channel is an OpenChannel.
        handler.onOpenPollUpdated(
            channel as OpenChannel,
            event,
        )
    }
}
