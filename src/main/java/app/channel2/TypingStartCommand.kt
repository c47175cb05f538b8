/*
 * Builds the outgoing typing-start request body from the channel URL and time given at
 * construction, unchanged.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

class TypingStartCommand(
    val channelUrl: String,
    val time: Long
) : BaseCommand2(CommandType.TPST) {
    override fun buildBody(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("time", time)
        }
    }
}
