package app.sync

import app.channel.BaseChannel
import app.datasource.MessageUpsertResult
import app.message.BaseMessage

/**
 * Internal listener of the channel/message cache (collections, sync managers). Every callback has
 * an empty default, so a listener overrides only what it acts on.
 */
interface ChannelBroadcaster {
    fun onUpsertResult(upsertResult: MessageUpsertResult) {}

    /** The same event as [onUpsertResult], under the name the cache and the sender use. */
    fun onMessageUpserted(upsertResult: MessageUpsertResult) = onUpsertResult(upsertResult)

    fun onMessageCanceled(canceledMessage: BaseMessage) {}

    fun onMessageReceived(channel: BaseChannel, message: BaseMessage)

    fun onChannelChanged(channel: BaseChannel)

    fun onMessageReceived2(channel: BaseChannel, message: BaseMessage) = onMessageReceived(channel, message)

    fun onChannelChanged2(channel: BaseChannel) = onChannelChanged(channel)

    /** A message changed the channel: listeners learn of the message in it. */
    fun broadcastChange(channel: BaseChannel, message: BaseMessage) = onMessageReceived(channel, message)
}
