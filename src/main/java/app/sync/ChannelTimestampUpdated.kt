/*
 * Holds a channel and a Long timestamp, and forwards both unchanged to a BaseChannelHandler's
 * onDeliveryReceiptUpdated when invoked.
 */
package app.sync

import app.channel.BaseChannel
import chat.channel.events.BaseChannelHandler

class ChannelTimestampUpdated(private val channel: BaseChannel, private val timestamp: Long) : (BaseChannelHandler) -> Unit {
    override fun invoke(handler: BaseChannelHandler) {
        handler.onDeliveryReceiptUpdated(channel, timestamp)
    }
}
