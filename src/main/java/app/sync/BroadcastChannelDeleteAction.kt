/*
 * Wraps one channel as a handler callback that reports it to onGroupChannelsListed inside a
 * single-element list.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import chat.channel.events.GroupChannelHandler

internal class BroadcastChannelDeleteAction(
    private val channel: BaseChannel,
) : (GroupChannelHandler,) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        // The cast throws ClassCastException unless the channel is a GroupChannel.
        handler.onGroupChannelsListed(
            listOf(
                channel as GroupChannel,
            ),
        )
    }
}
