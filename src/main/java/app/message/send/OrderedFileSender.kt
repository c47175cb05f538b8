/*
 * Queues file-message sends for each channel and sends them one at a time in the order they were
 * added. enqueue appends a QueuedItem to the channel's queue and calls processQueue. processQueue
 * looks at the head item: if its command is still null it waits, otherwise it removes the item and
 * passes it to sendItem. sendItem sends through the channel manager's command queue, and
 * SendResultCallback turns the reply into a message or an error for the handler. The completion
 * lambda clears the channel's sending flag and calls processQueue again, so the next item goes out
 * only after the previous result arrives.
 */
package app.message.send

import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.withGroupChannel
import app.channel2.CommandProvider
import app.channel2.FileMessageRequest
import app.channel2.JsonCommand
import app.channel2.BaseCommand
import app.channel2.SendableCommand
import app.channel2.ReceiveSbCommand
import app.chat4.SdkContext
import app.core2.Either
import app.core2.ApiResult
import exception.SendbirdException as ChatException
import exception.ResponseParseException
import app.message.BaseMessage
import app.message.MessageBase
import app.message.MessageFactory
import app.message.SendStatus
import api.ApiRequest
import app.sync.ChannelCommandHandler
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap

internal class OrderedFileSender(
    private val context: SdkContext,
    private val channelManager: ChannelCommandHandler,
) {
    /**
     * One pending send: the message, whether the fallback request path is allowed, the command,
     * and the handler that gets the result plus a fallback flag. command is a var and starts null
     * until it is ready; processQueue will not send an item whose command is null.
     */
    data class QueuedItem(
        val pendingMessage: MessageBase,
        val useFallbackApi: Boolean,
        var command: FileMessageRequest?,
        val handler: (Either<MessageBase, ChatException>, Boolean) -> Unit,
    ) {
        /**
         * Logs only the requestId, the flag and the command, not the handler or the whole message.
         */
        override fun toString(): String {
            return "Item(requestId=${pendingMessage.requestId}, useFallbackApi=$useFallbackApi, " +
                "command=$command)"
        }
    }

    /**
     * Each branch of onResult ends in a handler call, with Either.Left for a built message or
     * Either.Right for an error.
     */
    class SendResultCallback(
        private val command: SendableCommand,
        private val channelManager: ChannelCommandHandler,
        private val channel: BaseChannel,
        private val handler: (Either<MessageBase, ChatException>, Boolean) -> Unit,
    ) {
        fun onResult(result: ApiResult<ReceiveSbCommand>) {
            when (result) {
                is ApiResult.Success -> {
                    // Only a BaseCommand is parsed into a message; any other ReceiveSbCommand goes
                    // to the else branch as a ResponseParseException with fromFallbackApi false.
                    if (result.value is BaseCommand) {
                        try {
                            val receivedCommand = result.value
                            Logger.dev("handleNewMessageSent(command: $receivedCommand, channel: ${channel.summary()})")
                            val message = MessageFactory.createMessageFromCommand(channelManager.context, channelManager, receivedCommand)
                            if (message !is MessageBase) {
                                val e = ResponseParseException("Failed to create BaseMessage in handleNewMessageResponse() with command [${receivedCommand.payload}]")
                                Logger.warn(e.message)
                                throw e
                            }
                            val currentUser = channelManager.context.currentUser
                            // When the echoed message was sent by the current user, the local
                            // current-user object is refreshed from the server's sender data.
                            if (BaseMessage.isMessageSender(message, currentUser)) {
                                val sender = message.sender
                                if (sender != null && currentUser != null) {
                                    currentUser.update(sender)
                                }
                            }
                            // The block returns whether the last message changed, and null is
                            // treated as false. The message is added to the cache in every case,
                            // but the channel is upserted and onChannelChanged is broadcast only
                            // when the last message changed.
                            if (channel is GroupChannel || channel is FeedChannel) {
                                val updated = channel.withGroupChannel { groupChannel ->
                                    val sender = message.sender
                                    val member = groupChannel.findMember(sender?.userId)
                                    if (sender != null && member != null) {
                                        member.update(sender)
                                    }
                                    val lastMessageUpdated = groupChannel.updateLastMessage(message)
                                    if (lastMessageUpdated) {
                                        channelManager.channelCache.upsertChannel(channel)
                                    }
                                    channelManager.channelCache.addMessages(channel, listOf(message))
                                    lastMessageUpdated
                                }
                                if (updated ?: false) {
                                    channelManager.broadcast { onChannelChanged(channel) }
                                }
                            }
                            val fromFallbackApi = receivedCommand.fromFallbackApi
                            // This ApiResult is built only for the log line.
                            ApiResult.Success(message).also { Logger.dev("send command result: $it, fromFallbackApi: $fromFallbackApi") }
                            // The status is set before the handler runs, so the handler sees
                            // SUCCEEDED.
                            message.sendingStatus = SendStatus.SUCCEEDED
                            handler(Either.Left(message), fromFallbackApi)
                        } catch (e: ChatException) {
                            // The fallback flag is read from the raw reply, because building the
                            // message may have failed.
                            val fromFallbackApi = result.value.fromFallbackApi
                            ApiResult.Failure(e).also { Logger.dev("send command result: $it, fromFallbackApi: $fromFallbackApi") }
                                .let {
                                    handler(Either.Right(it.error), fromFallbackApi)
                                }
                        }
                    } else {
                        val e = ResponseParseException("Failed to parse response in sendMessage(). sendCommand=$command, received=${result.value}")
                        Logger.warn(e.message)
                        ApiResult.Failure(e).also { Logger.dev("send command result: $it, fromFallbackApi: false") }
                            .let {
                                handler(Either.Right(it.error), false)
                            }
                    }
                }

                is ApiResult.Failure -> {
                    // A transport failure passes its error through with its own fallback flag.
                    result.also { Logger.dev("send command result: $it, fromFallbackApi: ${result.fromFallbackApi}") }.let {
                        handler(Either.Right(it.error), result.fromFallbackApi)
                    }
                }
            }
        }
    }

    /**
     * One FIFO queue per channel, created on first enqueue and never removed here.
     */
    private val queuesByChannel: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<QueuedItem>> = ConcurrentHashMap()
    /**
     * Set to true while a channel's head item is being sent, so processQueue does not start a
     * second send on that channel.
     */
    private var sendingFlags: ConcurrentMap<BaseChannel, Boolean> = ConcurrentHashMap()

    fun enqueue(
        channel: BaseChannel,
        item: QueuedItem,
    ) {
        Logger.dev("enqueue(channelUrl: ${channel.url}, item: $item)")
        val queue = queuesByChannel.getOrPut(channel) { ConcurrentLinkedQueue() }
        // Locks on the same queue object as processQueue's peek-and-remove block, so an add cannot
        // interleave with it.
        synchronized(queue) {
            queue.add(item)
        }

        // Returns at once if a send is already in flight or the head is not ready; in that case
        // the item goes out on a later processQueue call.
        processQueue(channel)
    }

    fun remove(
        channel: BaseChannel,
        item: QueuedItem,
    ) {
        Logger.dev("remove(channelUrl: ${channel.url}, item: $item)")
        // Does nothing if the channel has no queue yet.
        queuesByChannel[channel]?.let { queue ->
            synchronized(queue) {
                queue.remove(item)
            }
        }
    }

    fun sendItem(
        channel: BaseChannel,
        command: FileMessageRequest,
        item: QueuedItem,
        handler: (result: Either<MessageBase, ChatException>, fromFallbackApi: Boolean) -> Unit,
    ) {
        // Only items with useFallbackApi get a CommandProvider, which builds params from
        // channel.isOpen() and the current user and sends them through sendCommandRequest.
        // Otherwise null is assigned, replacing any provider set earlier.
        val requestProvider =
            if (item.useFallbackApi) {
                CommandProvider {
                    sendCommandRequest(
                        command.buildParams(channel.isOpen(), context.currentUser),
                    )
                }
            } else {
                null
            }
        command.requestProvider = requestProvider

        val callback = SendResultCallback(command, channelManager, channel, handler)
        channelManager.commandQueue.sendCommand(true, command) { callback.onResult(it) }
    }

    /**
     * Blocks on get() until the request finishes. Any exception from send or get is wrapped in
     * ChatException. A success body is turned into a string and wrapped in a JsonCommand with true
     * as the second argument.
     */
    fun sendCommandRequest(request: ApiRequest): JsonCommand {
        val response = try {
            context.requestQueue.send(request).get()
        } catch (e: Exception) {
            throw ChatException(e)
        }
        return when (response) {
            is ApiResult.Success -> JsonCommand(response.value.toString(), true)
            is ApiResult.Failure -> throw response.error
        }
    }

    // Sends the queued items of a channel one at a time, in queue order; stops at an item whose command is not ready yet.
    @Synchronized fun processQueue(channel: BaseChannel) {
        // Because processQueue is @Synchronized on this sender, the check and the set below cannot
        // be split between two callers.
        if (sendingFlags[channel] == true) {
            Logger.dev("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        sendingFlags[channel] = true

        val queue = queuesByChannel[channel] ?: run {
            Logger.dev("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            return
        }

        val item = synchronized(queue) {
            val item = queue.peek()
            Logger.dev("sendFileMessageWithOrder: peeked: $item, ${item?.let { "reqId=${it.pendingMessage.requestId}, Ready=${it.command != null}" }}")

            // If the head is not ready, the flag is cleared and the item stays at the head, so
            // later items wait even when they are ready. For example, with [A(null), B(ready)],
            // nothing is sent until A gets its command.
            if (item?.command == null) {
                Logger.dev("sendFileMessageWithOrder: command is null. waiting for upload to complete. $item")

                sendingFlags[channel] = false
                return
            }

            // The item is removed before sending, so the next processQueue call sees the following
            // item.
            queue.remove(item)

            item
        }
        val command = item.command ?: return

        // The item's own handler runs first, then the flag is cleared and processQueue runs again.
        // For example, with [A, B] both ready, A is sent; when its result arrives, A's handler
        // runs and then B is sent.
        sendItem(channel, command, item) { result, fromApi ->
            Logger.dev("sendFileMessageWithOrder: onSent $result, fromApi=$fromApi")
            item.handler(result, fromApi)
            sendingFlags[channel] = false
            processQueue(channel)
        }
    }
}
