/*
 * Holds a channel and a poll vote event, and forwards both to onOpenPollVoted when invoked with an
 * open channel handler.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.OpenChannel
import app.poll.PollVoteEvent
import chat.channel.events.OpenChannelHandler

internal class BroadcastOpenChannelSetAction(
    private val channel: BaseChannel,
    private val event: PollVoteEvent,
) : (OpenChannelHandler,) -> Unit {
    override fun invoke(handler: OpenChannelHandler) {
        // The cast requires an OpenChannel and throws otherwise.
        handler.onOpenPollVoted(
            channel as OpenChannel,
            event,
        )
    }
}
