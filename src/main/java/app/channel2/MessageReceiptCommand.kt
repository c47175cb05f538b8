package app.channel2

import app.command.CommandType
import app.message.ReactionEvent

class MessageReceiptCommand(payload: String) : ReceiveSbCommand(CommandType.MRCT, payload) {
    /**
     * Built eagerly from the payload json when the command is constructed.
     */
    val reaction = ReactionEvent(json)
}

/** The reaction command is known under this name too. */
typealias MessageReactionEvent = MessageReceiptCommand
