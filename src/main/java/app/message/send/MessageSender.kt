/*
 * Declares the message operations for a channel: sending, resending, updating, translating and
 * deleting user and file messages, loading message lists, and flushing, removing or cancelling
 * pending work. Results are delivered through the callback passed to each call.
 */
package app.message.send

import app.channel.BaseChannel
import app.message.FileMessage
import app.message.UserMessage
import app.channel.query.MessageListParams
import chat.channel.events.ErrorCallback
import chat.channel.events.EventCallback
import chat.channel.events.MessageListResultCallback
import chat.channel.events.ResultCallback
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import app.core2.Either

interface MessageSender {
    fun translateUserMessage(channel: BaseChannel, userMessage: UserMessage, targetLanguages: List<@JvmSuppressWildcards String>, handler: EventCallback?)

    fun sendFileMessage(channel: BaseChannel, params: FileMessageCreateParams, handler: ResultCallback?): FileMessage?

    fun removeAllPending()

    /**
     * The Either carries either a message id or a timestamp as the starting point of the load.
     */
    fun loadMessages(channel: BaseChannel, idOrTimestamp: Either<Long, Long>, params: MessageListParams, handler: MessageListResultCallback?)

    fun cancelAllRequests()

    /**
     * Returns the message object at once, while the outcome of the send arrives through the
     * handler; the file variant may return null instead.
     */
    fun sendUserMessage(channel: BaseChannel, params: UserMessageCreateParams, handler: EventCallback?): UserMessage

    fun updateUserMessage(channel: BaseChannel, messageId: Long, params: UserMessageUpdateParams, handler: EventCallback?)

    fun updateUserMessageResult(channel: BaseChannel, userMessage: UserMessage, handler: EventCallback?)

    fun resendFileMessage(channel: BaseChannel, fileMessage: FileMessage, handler: ResultCallback)

    fun flushPending()

    fun reset()

    fun deleteUserMessage(channel: BaseChannel, messageId: Long, handler: ErrorCallback?)
}
