package app.channel2

import command.CommandType.AEDI

internal class AediCommand(payload: String) : ReceivedUpdateMessageCommand(AEDI, payload)
