/*
 * Acknowledges a message by sending its channel URL and message id as a MACK command.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

internal class MessageAckCommand(
    val channelUrl: String, // channel_url
    val msgId: Long // msg_id
) : BaseCommand2(CommandType.MACK) {

    override fun buildBody(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("msg_id", msgId)
    }
}
