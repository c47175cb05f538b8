/*
 * Adapts a two-argument result handler into a traced call on an optional GroupChannelCallback,
 * passing the channel and exception through unchanged via ChannelResultEmitter.
 */
package app.channel

import exception.SendbirdException

import chat.channel.events.GroupChannelCallback

import app.core2.invokeWithTrace

internal class ChannelResultBinder(
    private val callback: GroupChannelCallback?
) : (GroupChannel?, SendbirdException?) -> Unit {
    override fun invoke(
        result: GroupChannel?,
        exception: SendbirdException?
    ) {
        invokeWithTrace(callback, ChannelResultEmitter(result, exception))
    }
}
