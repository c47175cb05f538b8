package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.channel.HiddenState
import app.channel.ChannelType
import app.channel.query.MessageRetrievalParams
import app.request.MessageRetrievalRequest
import app.message.BaseMessage
import cache.MessageStore

class GroupChannelMessageHandler(
    private val isUpdate: Boolean,
    private val message: BaseMessage,
    private val handler: ChannelCommandHandler,
    private val channel: BaseChannel
) : (GroupChannel) -> Boolean {
    override fun invoke(other: GroupChannel): Boolean {
        var sentByMe: Boolean
        if (!isUpdate) {
            sentByMe = !message.isSilent || BaseMessage.isMessageSender(message, handler.context.baseMember)
            if (channel is GroupChannel && other.isAccessible && sentByMe) {
                other.setLastMessageIfNewer(message)
                if (!BaseMessage.isMessageSender(message, handler.context.baseMember)) {
                    other.unreadMessageCount = other.unreadMessageCount + 1
                }
                if (message.isMentionedToMe()) {
                    other.unreadMentionCount = other.unreadMentionCount + 1
                }
            }
        } else {
            if (channel is GroupChannel) {
                other.setHiddenState(HiddenState.UNHIDDEN)
            }
            sentByMe = (!message.isSilent || BaseMessage.isMessageSender(message, handler.context.baseMember)) && (other.isMuted() || message.hasNewerMessage(other))
            if (sentByMe) {
                other.setLastMessageIfNewer(message)
                if (!BaseMessage.isMessageSender(message, handler.context.baseMember)) {
                    other.unreadMessageCount = other.unreadMessageCount + 1
                }
                if (message.isMentionedToMe()) {
                    other.unreadMentionCount = other.unreadMentionCount + 1
                }
                other.setBroadcast(true)
            }
        }
        if (message.isForceUpdateLastMessage && !sentByMe) {
            sentByMe = other.setLastMessageIfNewer(message)
        }
        val sender = message.sender
        val member = other.getMember(sender?.userId)
        if (sender != null && member != null) {
            member.applySender(sender)
        }
        MessageStore.cacheMessage(message)
        if (sentByMe) {
            handler.dataSource.upsertChannel(channel)
        }
        handler.dataSource.upsertMessages(channel, listOf(message))
        val connected: Boolean = channel is GroupChannel && other.isWatching && !other.isBroadcastChannel
                && handler.context.isConnected

        if (!connected) {
            val users = handler.context.baseMember
            val senderId = sender?.userId
            if (users?.userId != senderId) {
                handler.requestQueue.send(
                    false,
                    MessageRetrievalRequest(MessageRetrievalParams(
                        message.channelUrl,
                        ChannelType.GROUP,
                        message.messageId,
                    ))
                ) { }
            }
        }
        return sentByMe
    }
}
