package app.channel2

import app.command.CommandType

/**
 * A received command that carries an updated message (MEDI, FEDI, AEDI); the payload is the
 * message's JSON.
 */
internal abstract class ReceivedUpdateMessageCommand(
    commandType: CommandType,
    payload: String,
    fromFallbackApi: Boolean = false,
) : ReceivedCommand(commandType, payload, fromFallbackApi)
