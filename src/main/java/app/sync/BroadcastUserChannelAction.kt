/*
 * Holds a channel and a poll update event, and forwards both to onPollUpdated when invoked with a
 * group channel handler.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.poll.PollUpdateEvent
import chat.channel.events.GroupChannelHandler

internal class BroadcastUserChannelAction(
    private val channel: BaseChannel,
    private val event: PollUpdateEvent,
) : (GroupChannelHandler,) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        // The cast throws ClassCastException for any non-group channel.
        handler.onPollUpdated(
            channel as GroupChannel,
            event,
        )
    }
}
