/*
 * Treats a received MEDI payload as a ReceivedUpdateMessageCommand with no behavior of its own.
 */
package app.channel2

import app.command.CommandType

internal class MediaCommand(payload: String) :
    ReceivedUpdateMessageCommand(CommandType.MEDI, payload)
