/*
 * Wraps one channel as a callback that passes it to onGroupChannelsListed as a one-item list.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import chat.channel.events.GroupChannelHandler

internal class BroadcastChannelDeleteAllAction(
    private val channel: BaseChannel,
) : (GroupChannelHandler,) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        // The cast fails unless the channel is a GroupChannel.
        handler.onGroupChannelsListed(
            listOf(channel as GroupChannel)
        )
    }
}
