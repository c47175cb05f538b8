package app.channel2

import app.command.CommandType

/**
 * A received new-message command of the kinds that have no command class of their own (ADMM,
 * BRDM); handled like the other new-message commands.
 */
internal abstract class FallbackReceiveCommand(
    commandType: CommandType,
    payload: String,
    fromFallbackApi: Boolean = false,
) : BaseCommand(commandType, payload, fromFallbackApi)
