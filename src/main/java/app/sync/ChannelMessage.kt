/*
 * Compares an incoming message with a group channel's stored last or pinned message. The three
 * wrappers at the top delegate unchanged to the checks below.
 */
package app.sync

import app.channel.GroupChannel
import app.message.BaseMessage

internal fun BaseMessage.hasNewerMessage(channel: GroupChannel): Boolean =
    isNewerThanLast(channel)

internal fun BaseMessage.hasEditedMessage(channel: GroupChannel): Boolean =
    isEditedOfLast(channel)

internal fun updateLastMessage(
    channel: GroupChannel,
    message: BaseMessage,
): Boolean =
    updateLastMessageIfNewer(channel, message)


internal fun BaseMessage.isNewerThanLast(channel: GroupChannel): Boolean {
    channel.lastMessage?.apply {
        // Creation time must be strictly later: 100 versus 100 gives false. With no last message,
        // any message counts as newer.
        return this.createdAt < this@isNewerThanLast.createdAt
    }
    return true
}

internal fun BaseMessage.isEditedOfLast(channel: GroupChannel): Boolean {
    channel.lastMessage?.apply {
        // True only for the same message id with a strictly later updatedAt. A missing last
        // message gives false.
        return this@isEditedOfLast.messageId == this.messageId &&
                this@isEditedOfLast.updatedAt > this.updatedAt
    }
    return false
}

internal fun updateLastMessageIfNewer(
    channel: GroupChannel,
    message: BaseMessage,
): Boolean {
    // Only lastPinnedMessage is compared and replaced. The result tells whether a replacement
    // happened, so callers can react to the change.
    channel.lastPinnedMessage?.apply {
        if (this.messageId == message.messageId &&
            message.updatedAt > this.updatedAt
        ) {
            channel.lastPinnedMessage = message
            return true
        }
    }

    return false
}
