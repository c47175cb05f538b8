package app.channel2

import command.CommandType.BRDM

internal class BrdmCommand(payload: String) : FallbackReceiveCommand(BRDM, payload)
