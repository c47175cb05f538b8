/*
 * Fetches one channel through the command handler and reports the outcome to an optional
 * GroupChannelCallback with invokeWithTrace. The callback receives either the fetched channel or
 * the caught SendbirdException, never both. The fetch runs synchronously inside invoke, so the
 * callback fires on the thread that runs this task.
 */
package app.channel

import exception.SendbirdException
import chat.channel.events.GroupChannelCallback
import app.sync.ChannelCommandHandler
import app.core2.invokeWithTrace

internal class ChannelFetchTask(
    private val channelCommandHandler: ChannelCommandHandler,
    private val channelType: ChannelType,
    private val includeReadReceiptInfo: Boolean,
    private val channelUrl: String,
    private val useCache: Boolean,
    private val callback: GroupChannelCallback?
) : () -> Unit {
    override fun invoke() {
        // With useCache, a cached channel is returned when it is clean, and also when the API call fails.
        val channel = try {
            // The GroupChannel type argument sets the result type expected from the handler.
            channelCommandHandler.fetch<GroupChannel>(
                channelType,
                channelUrl,
                includeReadReceiptInfo,
                useCache
            )
        } catch (e: SendbirdException) {
            invokeWithTrace(callback, ChannelResultDispatch(null, e))
            // Returning here stops the success dispatch below from also firing after an error.
            return
        }
        invokeWithTrace(callback, ChannelResultDispatch(channel, null))
    }
}
