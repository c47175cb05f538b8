/*
 * Abstract message layer that adds a copy() contract on top of BaseMessage. One constructor parses
 * from JSON. The other takes the channel, request ID, creation time, optional sender and sending
 * status directly.
 */
package app.message

import app.channel.BaseChannel
import app.chat4.SdkContext
import app.sync.ChannelCommandHandler
import app.chat3.ChatSender
import com.google.gson.JsonObject

abstract class MessageBase : BaseMessage {
    /**
     * Each subclass returns a duplicate of itself, typed as MessageBase.
     */
    abstract fun copy(): MessageBase

    constructor(context: SdkContext, channelManager: ChannelCommandHandler, obj: JsonObject) : super(context, channelManager, obj)

    constructor(
        context: SdkContext,
        channelManager: ChannelCommandHandler,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: ChatSender?,
        sendingStatus: SendStatus
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus)
}
