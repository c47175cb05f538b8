/*
 * Group channel handler that forwards four ChannelBroadcaster callbacks (upsert results, canceled
 * messages, received messages and channel changes) to whichever delegate is currently set.
 */
package app.sync

import app.channel.BaseChannel
import app.datasource.MessageUpsertResult
import app.message.BaseMessage
import chat.channel.events.GroupChannelHandler

abstract class DelegatingChannelListener : GroupChannelHandler(), ChannelBroadcaster {
    /**
     * Can be reassigned at any time; while it is null, each of the four forwarded callbacks does
     * nothing.
     */
    var delegate: ChannelBroadcaster? = null

    override fun onUpsertResult(upsertResult: MessageUpsertResult) {
        delegate?.onUpsertResult(upsertResult)
    }

    override fun onMessageCanceled(canceledMessage: BaseMessage) {
        delegate?.onMessageCanceled(canceledMessage)
    }

    override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
        delegate?.onMessageReceived(channel, message)
    }

    override fun onChannelChanged(channel: BaseChannel) {
        delegate?.onChannelChanged(channel)
    }
}
