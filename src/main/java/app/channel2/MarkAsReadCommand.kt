/*
 * Builds the outgoing read request body, which carries only the channel URL given at construction.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

class MarkAsReadCommand(val channelUrl: String) : BaseCommand2(CommandType.READ) {
    override fun buildBody(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
        }
    }
}
