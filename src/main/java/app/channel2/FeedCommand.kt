package app.channel2

import app.command.CommandType

// Use the same model to process the response with FEDI command.
internal class FeedCommand constructor(payload: String) : ReceivedUpdateMessageCommand(CommandType.FEDI, payload)
