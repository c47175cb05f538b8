/*
 * Builds an ENTR command whose body is a JSON object holding the channel URL under channel_url.
 */
package app.channel2

import app.command.CommandType
import com.google.gson.JsonObject

internal class EnterChannelCommand(val channelUrl: String) : BaseCommand2(CommandType.ENTR) {
  override fun buildBody() = JsonObject().also {
    it.addProperty("channel_url", channelUrl)
  }
}
