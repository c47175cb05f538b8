/*
 * Tags a received payload with the AEDI type through ReceivedUpdateMessageCommand.
 */
package app.channel2

import app.command.CommandType.AEDI

internal class AediCommand(payload: String) : ReceivedUpdateMessageCommand(AEDI, payload)
