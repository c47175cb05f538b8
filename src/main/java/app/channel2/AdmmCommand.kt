package app.channel2

import command.CommandType.ADMM

internal class AdmmCommand(payload: String) : FallbackReceiveCommand(ADMM, payload)
