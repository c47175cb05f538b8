/*
 * Describes how to page through a channel's message list, adding reply mode and subchannel-only
 * flags to the fields inherited from BaseMessageListParams. copy produces a new instance with
 * selected overrides and combines the paired customTypes and customType values through
 * ValueMerger.mergeValues. The companion builds the one-direction params used with MessageSync.
 * The count helpers measure how many messages lie strictly after or strictly before a timestamp.
 */
package app.channel.query

import app.changelog.MessageSync
import app.channel.MessageSenderType
import app.core2.ValueMerger
import app.message.BaseMessage
import app.message.ReplyMode
import app.message2.MessagePayloadFilter

public class MessageListParams(): BaseMessageListParams() {
    public var replyType: ReplyMode = ReplyMode.NONE

    /**
     * Only fetch subchannel messages only.
     */
    public var showSubchannelMessagesOnly: Boolean = false

    /**
     * Every parameter defaults to the current value, so calling copy() with no arguments
     * duplicates this instance.
     */
    public fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: MessageSenderType = this.messageType,
        customType: String? = this.customType,
        customTypes: Collection<String>? = this.customTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
        replyType: ReplyMode = this.replyType,
        showSubchannelMessagesOnly: Boolean = this.showSubchannelMessagesOnly,
    ): MessageListParams {

        val newParams =  MessageListParams().also {
            it.previousResultSize = previousResultSize
            it.nextResultSize = nextResultSize
            it.messageType = messageTypeFilter
            // toList gives the copy its own sender list, so later changes to this instance's list
            // do not reach it.
            it.senderUserIds = senderUserIds?.toList()
            it.inclusive = inclusive
            it.reverse = reverse
            it.messagePayloadFilter = messagePayloadFilter.copy()
            it.replyType = replyType
            it.showSubchannelMessagesOnly = showSubchannelMessagesOnly
        }
        val (newCustomTypes, newCustomType) = ValueMerger.mergeValues(
            originalValA = this.customTypes,
            manualValA = customTypes,
            originalValB = this.customType,
            manualValB = customType,
        )

        // Null merge results are skipped, which leaves that field at the fresh instance's value.
        if (newCustomTypes != null) {
            newParams.customTypes = newCustomTypes.toList()
        }

        if (newCustomType != null) {
            newParams.customType = newCustomType
        }
        return newParams
    }

    override fun toString(): String {
        return "MessageListParams(replyType=$replyType, showSubchannelMessagesOnly=$showSubchannelMessagesOnly) ${super.toString()}"
    }

    /**
     * Both comparisons are strict, so a message created exactly at ts is counted by neither
     * helper.
     */
    internal fun countMessagesAfter(messages: List<BaseMessage>, ts: Long) = messages.count { it.createdAt > ts }
    internal fun countMessagesBefore(messages: List<BaseMessage>, ts: Long) = messages.count { it.createdAt < ts }

    internal companion object {
        internal fun buildMessageListParams(direction: MessageSync.Direction, limit: Int): MessageListParams {
            return MessageListParams().apply {
                // Only the requested direction gets the limit: PREV with 20 gives
                // previousResultSize 20 and nextResultSize 0, and NEXT gives the reverse.
                this.previousResultSize = if (direction == MessageSync.Direction.PREV) limit else 0
                this.nextResultSize = if (direction == MessageSync.Direction.NEXT) limit else 0
                this.inclusive = true
                this.customTypes = null
                this.senderUserIds = null
                this.messageType = MessageSenderType.ALL
                this.replyType = ReplyMode.ALL
                this.messagePayloadFilter = MessagePayloadFilter()
            }
        }
    }
}
