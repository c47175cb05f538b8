/*
 * Sealed received command that passes its type, payload and fallback-API flag straight to
 * ReceivedCommand.
 */
package app.channel2

import app.command.CommandType

internal sealed class BaseCommand(commandType: CommandType, payload: String, fromFallbackApi: Boolean = false)
  : ReceivedCommand(commandType, payload, fromFallbackApi)
