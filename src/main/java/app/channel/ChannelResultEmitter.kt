/*
 * Stores a channel result with its exception and passes both unchanged to the GroupChannelCallback
 * it receives.
 */
package app.channel

import exception.SendbirdException

import chat.channel.events.GroupChannelCallback

internal class ChannelResultEmitter(
    private val result: GroupChannel?,
    private val exception: SendbirdException?
) : (GroupChannelCallback) -> Unit {
    override fun invoke(callback: GroupChannelCallback) {
        callback.onResult(result, exception)
    }
}
