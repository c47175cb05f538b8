package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject as n_2

internal class MessageAckCommand(
    val channelUrl: String, // channel_url
    val msgId: Long // msg_id
) : BaseCommand2(CommandType.MACK) {

    /**
     * The body carries only the channel URL and the message id.
     */
    override fun buildBody(): n_2 = n_2().apply {
        addProperty("channel_url", channelUrl)
        addProperty("msg_id", msgId)
    }
}
