/*
 * Wraps a received SYEV command in a ChannelEvent built once from the parsed json, and counts it
 * as a message command unless the event type is CHANNEL_DELETED.
 */
package app.channel2

import app.chat4.SdkContext
import app.command.CommandType
import app.sync.ChannelEvent
import app.sync.ChannelEventType

internal class SyncEventCommand constructor(context: SdkContext, payload: String) :
  ReceivedCommand(CommandType.SYEV, payload) {
  val channel: ChannelEvent = ChannelEvent(context, json)

  override fun isMessageCommand(): Boolean {
    return channel.eventType() != ChannelEventType.CHANNEL_DELETED
  }
}
