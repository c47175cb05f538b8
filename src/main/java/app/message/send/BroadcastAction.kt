/*
 * Wraps one channel as a callable that, when handed a handler, reports that channel to the
 * handler's onChannelChanged callback.
 */
package app.message.send

import app.channel.BaseChannel
import chat.channel.events.BaseChannelHandler

internal class BroadcastAction(
    private val channel: BaseChannel
) : (BaseChannelHandler) -> Unit {
    override fun invoke(broadcaster: BaseChannelHandler) {
        broadcastDelivery(broadcaster)
    }

    private fun broadcastDelivery(broadcaster: BaseChannelHandler) {
        broadcaster.onChannelChanged(channel)
    }
}
