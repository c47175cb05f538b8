/*
 * Captures a channel and a message and, when invoked with a ChannelBroadcaster, passes both
 * together to its broadcastChange.
 */
package app.message.send

import app.channel.BaseChannel
import app.sync.ChannelBroadcaster
import app.message.BaseMessage

internal class BroadcastInternalAction(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : (ChannelBroadcaster) -> Unit {

    override fun invoke(broadcaster: ChannelBroadcaster) {
        broadcastChannelChange(broadcaster)
    }

    private fun broadcastChannelChange(broadcaster: ChannelBroadcaster) {
        broadcaster.broadcastChange(channel, message)
    }
}
