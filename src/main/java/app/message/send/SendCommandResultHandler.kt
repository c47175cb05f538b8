/*
 * Completes a user-message send once the server answers. A success holding a MessageReceiveCommand
 * is turned into a UserMessage by handleNewMessageSent, which also refreshes the current user, the
 * sender's member entry, the channel's last message and the local store; the message is then
 * marked SUCCEEDED and reported. A transport failure, a reply of another command type, or a
 * SendbirdException while building the message all end in sender.handleUserMessageFailure with a
 * FAILED message carrying the error code.
 */
package app.message.send

import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import channel.withGroupChannel
import command.MessageReceiveCommand
import app.channel2.ReceiveSbCommand
import app.channel2.BaseCommand2 as SendSbCommand
import exception.SendbirdException
import exception.SendbirdParseException
import chat.channel.events.EventCallback
import logging.Logger
import app.sync.ChannelCommandHandler
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.SendStatus
import app.message.UserMessage
import network.ResponseCallback
import app.core2.ApiResult as Response

internal class SendCommandResultHandler<T>(
    private val command: SendSbCommand,
    private val commandHandler: ChannelCommandHandler,
    private val channel: BaseChannel,
    private val sender: MessageSender,
    private val pendingChannel: BaseChannel,
    private val callback: EventCallback?,
    private val message: UserMessage
) : ResponseCallback {

    /**
     * Three outcomes lead here: a success holding a MessageReceiveCommand, a success holding any
     * other command, and a failure.
     */
    override fun onResult(result: Response<ReceiveSbCommand>) {
        when (result) {
            is Response.Success -> {
                val commandResult = result.value as? MessageReceiveCommand
                if (commandResult != null) {
                    try {
                        // This local shadows the message field; in the catch below, message again
                        // means the original pending message.
                        val message = handleNewMessageSent(commandHandler, commandResult, channel)
                        val resultSnapshot = Response.Success(message)
                        val isFromFallbackApi = commandResult.isFromFallbackApi

                        Logger.d("send command result: $resultSnapshot, fromFallbackApi: $isFromFallbackApi")
                        resultSnapshot.value.status = SendStatus.SUCCEEDED

                        // Fallback-API results go through sender.dispatchHandler with the pending
                        // channel, with the callback wrapped in a lambda; other results call the
                        // callback at once. In both cases the status has already been set to
                        // SUCCEEDED.
                        if (isFromFallbackApi) {
                            sender.dispatchHandler(pendingChannel, resultSnapshot.value) {
                                callback?.onResult(resultSnapshot.value, null)
                            }
                        } else {
                            callback?.onResult(resultSnapshot.value, null)
                        }
                    } catch (error: SendbirdException) {
                        // Any SendbirdException from handleNewMessageSent, including its parse
                        // error for non-user messages, becomes a Failure; the fallback flag is
                        // read from the received command because no message was built.
                        val resultSnapshot: Response<UserMessage> = Response.Failure(error)
                        val isFromFallbackApi = result.value.isFromFallbackApi

                        Logger.d("send command result: $resultSnapshot, fromFallbackApi: $isFromFallbackApi")

                        when (resultSnapshot) {
                            is Response.Success -> {
                                resultSnapshot.value.status = SendStatus.SUCCEEDED
                                if (isFromFallbackApi) {
                                    sender.dispatchHandler(pendingChannel, resultSnapshot.value) {
                                        callback?.onResult(resultSnapshot.value, null)
                                    }
                                } else {
                                    callback?.onResult(resultSnapshot.value, null)
                                }
                            }
                            is Response.Failure -> {
                                // If fromMessage does not yield a UserMessage, the safe cast
                                // leaves messageWithStatus null, so status and errorCode are not
                                // set, yet the failure is still reported with the original
                                // message.
                                val messageWithStatus = BaseMessage.fromMessage(message) as? UserMessage

                                val e = resultSnapshot.error
                                messageWithStatus?.status = SendStatus.FAILED
                                messageWithStatus?.errorCode = e.code

                                sender.handleUserMessageFailure(
                                    pendingChannel,
                                    message,
                                    messageWithStatus,
                                    e,
                                    callback
                                )
                            }
                        }
                    }
                } else {
                    // A success carrying any command other than MessageReceiveCommand is treated
                    // as a parse failure; the text includes the sent command's description and the
                    // received value, and the fallback flag is fixed to false.
                    val error = SendbirdParseException(
                        "Failed to parse response in sendMessage(). sendCommand=${command.describe()}, received=${result.value}"
                    )
                    Logger.w(error.message)

                    val resultSnapshot: Response<UserMessage> = Response.Failure(error)
                    val isFromFallbackApi = false

                    Logger.d("send command result: $resultSnapshot, fromFallbackApi: $isFromFallbackApi")

                    when (resultSnapshot) {
                        is Response.Success -> {
                            resultSnapshot.value.status = SendStatus.SUCCEEDED
                            callback?.onResult(resultSnapshot.value, null)
                        }
                        is Response.Failure -> {
                            val messageWithStatus = BaseMessage.fromMessage(message) as? UserMessage

                            val e = resultSnapshot.error
                            messageWithStatus?.status = SendStatus.FAILED
                            messageWithStatus?.errorCode = e.code

                            sender.handleUserMessageFailure(
                                pendingChannel,
                                message,
                                messageWithStatus,
                                e,
                                callback
                            )
                        }
                    }
                }
            }

            is Response.Failure -> {
                // For a failed response, the fallback flag comes from the Failure itself, and the
                // message is reported FAILED with that error's code.
                val error = result.error
                val isFromFallbackApi = result.isFromFallbackApi

                Logger.d("send command result: $result, fromFallbackApi: $isFromFallbackApi")

                val messageWithStatus = BaseMessage.fromMessage(message) as? UserMessage

                messageWithStatus?.status = SendStatus.FAILED
                messageWithStatus?.errorCode = error.code

                sender.handleUserMessageFailure(
                    pendingChannel, message, messageWithStatus, error, callback
                )
            }
        }
    }

    /**
     * Builds the sent message from the server command and applies its effects on the current user,
     * channel and local store; throws SendbirdParseException when the built message is not a
     * UserMessage, which onResult catches.
     */
    private fun handleNewMessageSent(
        commandHandler: ChannelCommandHandler,
        command: MessageReceiveCommand,
        channel: BaseChannel
    ): UserMessage {
        Logger.d("handleNewMessageSent(command: $command, channel: ${channel.summary})")
        val message = MessageFactory.createMessage(commandHandler.context, commandHandler, command)

        if (message is UserMessage) {
            val user = commandHandler.context.currentUser
            // The current user is refreshed from the returned sender data only when the message
            // belongs to that user; a null sender or a null current user skips the refresh.
            if (BaseMessage.isOwnedBy(message, user)) {
                val sender = message.sender

                /* Update the current user's info */
                if (sender != null && user != null) {
                    user.updateFromSender(sender)
                }
            }

            /* Update the sender's member info and the channel's last message */
            if (channel is GroupChannel || channel is FeedChannel) {
                // Only group and feed channels get this block. Inside it, the member is refreshed
                // first, then the last message is updated, then the channel is upserted if that
                // changed, then the message is inserted.
                val isLastMessageUpdated = withGroupChannel(channel) { groupChannel ->
                    val sender = message.sender
                    val member = groupChannel.getMember(sender?.userId)

                    /* Update the user's info. */
                    if (sender != null && member != null) {
                        member.applySender(sender)
                    }

                    // The channel is upserted only when updateLastMessage reports a change, but
                    // the message is inserted into the store in every case.
                    val updated = groupChannel.updateLastMessage(message)
                    if (updated) {
                        commandHandler.channelDataSource.upsertChannel(channel)
                    }
                    commandHandler.channelDataSource.insertMessages(channel, listOf(message))

                    updated
                }

                // A null result from withGroupChannel counts as not updated, so no
                // onChannelChanged event is broadcast.
                if (isLastMessageUpdated ?: false) {
                    commandHandler.broadcast {
                        onChannelChanged(channel)
                    }
                }
            }

            return message
        } else {
            val error = SendbirdParseException(
                "Failed to create BaseMessage in handleNewMessageResponse() with command [${command.payload}]"
            )
            Logger.w(error.message)
            throw error
        }
    }
}
