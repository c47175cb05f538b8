package app.message.send

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.sync.ChannelCommandHandler
import manager.handleNewMessage
import app.message.BaseMessage

/**
 * Stores a message for a group channel and returns two flags: whether the last message was
 * replaced, and whether handleNewMessage reported a change.
 */
internal class GroupChannelSyncAction(
    private val message: BaseMessage,
    private val commandHandler: ChannelCommandHandler,
    private val channel: BaseChannel
) : (GroupChannel) -> Pair<Boolean, Boolean> {

    override fun invoke(groupChannel: GroupChannel): Pair<Boolean, Boolean> {
        val sender = message.sender
        val member = groupChannel.getMember(sender?.userId)

        /* Update the user's info. */
        if (sender != null && member != null) {
            member.applySender(sender)
        }

        /* Insert the message into the DB. */
        commandHandler.channelDataSource.insertMessages(channel, listOf(message))

        var shouldNotifyChannelChange = false

        /* Update the channel's last message if this message is newer. */
        val lastMessage = groupChannel.lastMessage
        // Replaces the last message when there is none or when this message has a strictly
        // newer updatedAt; equal timestamps keep the existing one.
        if (lastMessage == null || lastMessage.updatedAt < message.updatedAt) {
            groupChannel.lastMessage = message
            commandHandler.channelDataSource.upsertChannel(channel)

            shouldNotifyChannelChange = true
        }

        // handleNewMessage runs only when channel is a GroupChannel, because && short-circuits;
        // otherwise the second flag is false.
        return shouldNotifyChannelChange to (channel is GroupChannel && groupChannel.handleNewMessage(message))
    }
}
