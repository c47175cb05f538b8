/*
 * Passes the message upsert, cancel, receive and channel-change events to an optional next
 * ChannelBroadcaster, forming a chain. Subclasses override only the events they handle. When
 * nextListener is null, each forwarded event is dropped.
 */
package app.sync

import app.channel.BaseChannel
import app.datasource.MessageUpsertResult
import app.message.BaseMessage
import chat.channel.events.DefaultChannelHandler

abstract class ForwardingChannelSyncListener : DefaultChannelHandler(), ChannelBroadcaster {
    /**
     * It is mutable, so the chain can be relinked at any time.
     */
    var nextListener: ChannelBroadcaster? = null

    override fun onUpsertResult(upsertResult: MessageUpsertResult) {
        nextListener?.onUpsertResult(upsertResult)
    }

    override fun onMessageCanceled(canceledMessage: BaseMessage) {
        nextListener?.onMessageCanceled(canceledMessage)
    }

    override fun onMessageReceived2(channel: BaseChannel, message: BaseMessage) {
        nextListener?.onMessageReceived2(channel, message)
    }

    override fun onChannelChanged2(channel: BaseChannel) {
        nextListener?.onChannelChanged2(channel)
    }
}
