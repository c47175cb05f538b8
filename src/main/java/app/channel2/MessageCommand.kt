package app.channel2

import app.command.CommandType

/**
 * A MESG command; fromFallbackApi defaults to false and is passed to BaseCommand unchanged.
 */
internal class MessageCommand(payload: String, fromFallbackApi: Boolean = false) :
    BaseCommand(CommandType.MESG, payload, fromFallbackApi)
