/*
 * Extends the base channel events with group-channel events such as typing, read status, polls,
 * joins, leaves and invitations, each typed to GroupChannel. All the added methods have empty
 * bodies, so onMessageReceived stays the one method a concrete subclass must write.
 */
package chat.channel.events

import app.channel.GroupChannel
import app.chat3.BaseMember
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent

abstract class GroupChannelHandler : BaseChannelHandler() {
    open fun onGroupChannelsListed(groupChannels: List<GroupChannel>) {
    }

    open fun onChannelConnected(channel: GroupChannel) {
    }

    open fun onChannelDisconnected(channel: GroupChannel) {
    }

    open fun onTypingUpdated(channel: GroupChannel, timestamp: Long) {
    }

    /** [reader] read the channel up to [timestamp] (the channel's read receipts hold it). */
    open fun onReadStatusUpdated(channel: GroupChannel, reader: BaseMember, timestamp: Long) {
    }
    open fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) {}
    open fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) {}
    open fun onChannelLeft(channel: GroupChannel) {
    }

    open fun onChannelJoined(channel: GroupChannel) {
    }

    /**
     * The inviter argument is nullable, so overrides must handle invitations that arrive without
     * one.
     */
    open fun onUserInvited(
        channel: GroupChannel, baseMember: BaseMember?, invitee: BaseMember
    ) {
    }

    open fun onUserJoined(channel: GroupChannel, user: BaseMember) {
    }

    open fun onUserLeft(channel: GroupChannel, user: BaseMember) {
    }

    /**
     * The batch form of onUserInvited, with the same nullable inviter.
     */
    open fun onUsersInvited(
        channel: GroupChannel, baseMember: BaseMember?, invitees: List<BaseMember>
    ) {
    }

    open fun onGroupChannelChanged(channel: GroupChannel) {
    }
}
