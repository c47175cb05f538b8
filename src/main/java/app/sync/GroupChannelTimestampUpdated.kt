/*
 * When invoked with a GroupChannelHandler, it casts the held channel to GroupChannel and forwards
 * it with the unchanged timestamp to onTypingUpdated.
 */
package app.sync

import app.channel.BaseChannel
import app.channel.GroupChannel
import chat.channel.events.GroupChannelHandler

class GroupChannelTimestampUpdated(private val channel: BaseChannel, private val timestamp: Long) : (GroupChannelHandler) -> Unit {
    override fun invoke(handler: GroupChannelHandler) {
        handler.onTypingUpdated(channel as GroupChannel, timestamp)
    }
}
