package api

import app.channel2.AdmmCommand
import app.channel2.AediCommand
import app.channel2.BrdmCommand
import app.channel2.ChannelEntry
import app.channel2.ChannelListResponse
import app.channel2.DeliveryCommand
import app.channel2.ErrorCommand
import app.channel2.ExpiryCommand
import app.channel2.FeedCommand
import app.channel2.FileCommand
import app.channel2.LoginResponse
import app.channel2.MediaCommand
import app.channel2.MessageCommand
import app.channel2.MessageReceiptCommand
import app.channel2.PollCommand
import app.channel2.ReadAckCommand
import app.channel2.ReceiveSbCommand
import app.channel2.ReceivedDeleteMessageCommand
import app.channel2.ReceivedThreadInfoCommand
import app.channel2.SyncEventCommand
import app.channel2.UserEventCommand
import app.channel2.VoteCommand
import app.chat4.SdkContext
import app.command.CommandType
import logging.Logger

/**
 * Turns a frame received on the chat socket ("MESG{...}": the four-letter command name, then its
 * JSON) into the command object of that type.
 */
class CommandFactory(private val context: SdkContext) {

    /** The command of [frame]; null when the name is unknown or the command cannot be built. */
    fun create(frame: String): ReceiveSbCommand? {
        val type = CommandType.from(frame.trim())
        if (type == null) {
            Logger.dev("Unknown command: $frame")
            return null
        }
        val payload = frame.trim().substring(4)
        return try {
            when (type) {
                CommandType.LOGI -> LoginResponse.parse(context, payload)
                CommandType.MESG -> MessageCommand(payload)
                CommandType.FILE -> FileCommand(payload)
                CommandType.ADMM -> AdmmCommand(payload)
                CommandType.BRDM -> BrdmCommand(payload)
                CommandType.MEDI -> MediaCommand(payload)
                CommandType.AEDI -> AediCommand(payload)
                CommandType.FEDI -> FeedCommand(payload)
                CommandType.MRCT -> MessageReceiptCommand(payload)
                CommandType.READ -> ReadAckCommand(payload)
                CommandType.DLVR -> DeliveryCommand(payload)
                CommandType.SYEV -> SyncEventCommand(context, payload)
                CommandType.DELM -> ReceivedDeleteMessageCommand(payload)
                CommandType.MTHD -> ReceivedThreadInfoCommand(context, payload)
                CommandType.PEDI -> PollCommand(payload)
                CommandType.VOTE -> VoteCommand(payload)
                CommandType.MCNT -> ChannelListResponse(payload)
                CommandType.USEV -> UserEventCommand(context, payload)
                CommandType.EROR -> ErrorCommand(payload)
                CommandType.ENTR -> ChannelEntry(payload)
                CommandType.EXPR -> ExpiryCommand(payload)
                // Types without a class of their own still carry their request id, so an ack
                // (EXIT, MACK …) reaches the request waiting for it.
                CommandType.EXIT, CommandType.MACK, CommandType.TPST, CommandType.TPEN,
                CommandType.PING, CommandType.PONG, CommandType.UNRD ->
                    object : ReceiveSbCommand(type, payload) {}
            }
        } catch (e: Exception) {
            Logger.dev("Failed to create the command of $frame: $e")
            null
        }
    }
}
