/*
 * Wraps an incoming user event payload, parsing it into a UserEvent with the SDK context.
 */
package app.channel2

import app.chat4.SdkContext
import app.command.CommandType
import app.event.UserEvent

class UserEventCommand(context: SdkContext, payload: String) : ReceiveSbCommand(CommandType.USEV, payload) {
    val userEvent = UserEvent(context, json)
}
