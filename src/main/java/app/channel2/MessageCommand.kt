package app.channel2

import app.command.CommandType

/**
 * A MESG command; fromFallbackApi defaults to false and is passed to BaseCommand unchanged.
 */
internal class MessageCommand(payload: String, fromFallbackApi: Boolean = false) :
    BaseCommand(CommandType.MESG, payload, fromFallbackApi)

/** A message command made from a JSON answer (of the fallback API) is known under this name too. */
internal typealias JsonCommand = MessageCommand
