/*
 * Builds the outgoing typing-end request body, carrying the channel URL and the time given by the
 * caller.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

class TypingEndCommand(val channelUrl: String, val time: Long) : BaseCommand2(CommandType.TPEN) {
    override fun buildBody(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("time", time)
        }
    }
}
