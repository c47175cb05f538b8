/*
 * Runs a channel fetch only for its outcome and tells an optional ErrorCallback whether it
 * succeeded. The fetched channel is dropped, so callers learn nothing but success or the caught
 * SendbirdException. Each run reports exactly once: the error path returns before the success
 * report is reached.
 */
package app.channel

import exception.SendbirdException

import chat.channel.events.ErrorCallback

import app.sync.ChannelCommandHandler

import app.core2.invokeWithTrace

internal class ChannelFetchVoidTask(
    private val channelCommandHandler: ChannelCommandHandler,
    private val channelType: ChannelType,
    private val includeReadReceiptInfo: Boolean,
    private val channelUrl: String,
    private val useCache: Boolean,
    private val callback: ErrorCallback?
) : () -> Unit {
    override fun invoke() {
        try {
            // The return value is ignored; only whether this call throws matters here.
            channelCommandHandler.fetch<BaseChannel>(
                channelType,
                channelUrl,
                includeReadReceiptInfo,
                useCache
            )
        } catch (e: SendbirdException) {
            invokeWithTrace(
                callback,
                ChannelErrorNotifier(
                    e
                )
            )
            // Without this return the callback would get both the error and a success report.
            return
        }
        // A null exception tells the callback the fetch succeeded.
        invokeWithTrace(
            callback,
            ChannelErrorNotifier(
                null
            )
        )
    }
}
