/*
 * Holds a channel and a message; invoking it with a BaseChannelHandler forwards both, in that
 * order, to onMessageReceived.
 */
package app.sync

import app.channel.BaseChannel
import app.message.BaseMessage
import chat.channel.events.BaseChannelHandler

class ChannelMessageInserted(private val channel: BaseChannel, private val message: BaseMessage) : (BaseChannelHandler) -> Unit {
    override fun invoke(handler: BaseChannelHandler) {
        handler.onMessageReceived(channel, message)
    }
}
