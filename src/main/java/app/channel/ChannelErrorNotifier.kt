/*
 * Holds one exception and hands it to any ErrorCallback it is applied to.
 */
package app.channel

import exception.SendbirdException

import chat.channel.events.ErrorCallback

internal class ChannelErrorNotifier(
    private val exception: SendbirdException?
) : (ErrorCallback) -> Unit {
    override fun invoke(callback: ErrorCallback) {
        // A null exception reports success.
        callback.onResult(exception)
    }
}
