/*
 * Wraps a received MTHD command, building its ThreadInfoUpdateEvent once at construction from the
 * context and the parsed json, and puts that event before the inherited string form.
 */
package app.channel2

import app.chat4.SdkContext
import app.command.CommandType
import app.message.ThreadInfoUpdateEvent

internal class ReceivedThreadInfoCommand constructor(context: SdkContext, payload: String) : ReceivedCommand(CommandType.MTHD, payload) {
  internal val threadInfoUpdateEvent = ThreadInfoUpdateEvent(context, json)

  override fun toString(): String =
      "ReceivedThreadInfoCommand(threadInfoUpdateEvent=$threadInfoUpdateEvent) ${super.toString()}"
}
