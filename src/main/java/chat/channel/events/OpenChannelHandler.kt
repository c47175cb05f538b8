/*
 * Adds open-channel events (typing, polls, users entering and exiting, channel list changes) as
 * empty defaults, leaving onMessageReceived abstract.
 */
package chat.channel.events

import app.channel.OpenChannel
import app.chat3.BaseMember
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent

abstract class OpenChannelHandler : BaseChannelHandler() {
    open fun onOpenTypingUpdated(channel: OpenChannel, timestamp: Long) {
    }
    open fun onOpenPollUpdated(channel: OpenChannel, pollUpdateEvent: PollUpdateEvent) {}
    open fun onOpenPollVoted(channel: OpenChannel, pollVoteEvent: PollVoteEvent) {}
    open fun onUserEnteredOpenChannel(channel: OpenChannel, user: BaseMember) {
    }

    open fun onUserExitedOpenChannel(channel: OpenChannel, user: BaseMember) {
    }

    /**
     * Unlike the other methods here, receives a list of open channels and no single channel.
     */
    open fun onOpenChannelsChanged(openChannels: List<OpenChannel>) {
    }
}
