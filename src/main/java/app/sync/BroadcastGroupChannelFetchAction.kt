/*
 * Holds a channel and a poll vote event, and forwards both to onPollVoted when invoked with a
 * group channel handler.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.poll.PollVoteEvent
import chat.channel.events.GroupChannelHandler

internal class BroadcastGroupChannelFetchAction(
    private val channel: BaseChannel,
    private val event: PollVoteEvent,
) : (GroupChannelHandler,) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        // The cast throws ClassCastException for any non-group channel.
        handler.onPollVoted(
            channel as GroupChannel,
            event,
        )
    }
}
