/*
 * Captures a channel and exception pair and delivers both, unchanged, to whatever
 * GroupChannelCallback it is invoked with.
 */
package app.channel

import exception.SendbirdException

import chat.channel.events.GroupChannelCallback

internal class ChannelResultDispatch(
    private val result: GroupChannel?,
    private val exception: SendbirdException?
) : (GroupChannelCallback) -> Unit {
    override fun invoke(callback: GroupChannelCallback) {
        callback.onResult(result, exception)
    }
}
