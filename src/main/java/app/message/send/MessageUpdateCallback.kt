/*
 * Turns the API result of an update-message request into a UserMessage delivered to an optional
 * callback. On success the value must be a ReceivedUpdateMessageCommand; the ChannelCommandHandler
 * turns it into a message for the channel, and the callback receives that message. If the value
 * has another type, a ChatParseException is reported instead, and API failures or ChatExceptions
 * from the handler are passed on as errors. With a null callback, every result is dropped.
 */
package app.message.send

import app.channel.BaseChannel
import app.channel2.ReceivedCommand
import app.channel2.ReceivedUpdateMessageCommand
import app.core2.ApiResult
import exception.SendbirdException as ChatException
import exception.ChatParseException
import app.message.BaseMessage
import app.message.UserMessage
import app.network.ApiCallback
import app.sync.ChannelCommandHandler
import chat.channel.events.EventCallback
import logging.Logger

internal class MessageUpdateCallback<T>(
    private val updateCommand: ReceivedCommand,
    private val channelCommandHandler: ChannelCommandHandler,
    private val channel: BaseChannel,
    private val callback: EventCallback<UserMessage>?
) : ApiCallback {

    override fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                val receivedCommand = result.value as? ReceivedUpdateMessageCommand
                if (receivedCommand == null) {
                    // The error text includes both the sent command's description and the received
                    // value.
                    val exception = ChatParseException("Failed to parse response in updateMessage(). " +
                            "updateCommand=${updateCommand.describe()}, received=${result.value}")
                    Logger.warn(exception.message)
                    callback?.onResult(
                        null,
                        ApiResult.Failure<BaseMessage>(exception).error
                    )
                    return
                }
                try {
                    // A ChatException thrown while applying the response is caught below and
                    // reported as an error.
                    val message = channelCommandHandler.handleUpdateMessageResponse<UserMessage>(receivedCommand, channel)
                    callback?.onResult(ApiResult.Success(message).value, null)
                } catch (e: ChatException) {
                    callback?.onResult(null, ApiResult.Failure<BaseMessage>(e).error)
                }
            }

            is ApiResult.Failure -> {
                callback?.onResult(null, result.error)
            }
        }
    }
}
