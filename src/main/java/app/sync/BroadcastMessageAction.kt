/*
 * Holds a channel and a reaction event, and forwards the channel with only the event's reaction to
 * onReactionUpdated.
 */
package app.sync

import app.channel.BaseChannel
import app.channel2.MessageReactionEvent
import chat.channel.events.BaseChannelHandler

internal class BroadcastMessageAction(
    private val channel: BaseChannel,
    private val event: MessageReactionEvent,
) : (BaseChannelHandler,) -> Unit {
    override fun invoke(handler: BaseChannelHandler) {
        // No cast is needed because BaseChannelHandler accepts any BaseChannel.
        handler.onReactionUpdated(
            channel,
            event.reaction
        )
    }
}
