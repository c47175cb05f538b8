/*
 * Parses an incoming read payload into a ReadStatus, using the SDK context passed at construction.
 */
package app.channel2

import app.channel.ReadStatus
import app.chat4.SdkContext
import app.command.CommandType

class ReadSyncCommand(context: SdkContext, payload: String) : ReceiveSbCommand(CommandType.READ, payload) {
    internal val readStatus = ReadStatus.parse(context, json)
}
