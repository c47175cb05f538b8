/*
 * Builds a ban call for a user in a channel. The URL takes the open or group channel ban path by
 * the flag, and buildBody sends the user ID, the optional description and the duration as JSON.
 */
package moderation

import api.ChannelRequest
import okhttp3.RequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint
import app.core2.putAny
import app.core2.toRequestBody
import app.core2.urlEncoded

class BanRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int
) : ChannelRequest {
    private var sent: Boolean = false

    override val url: String = if (isOpenChannel) {
        String.format(ChannelEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(), channelUrl.urlEncoded())
    } else {
        String.format(ChannelEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(), channelUrl.urlEncoded())
    }

    override fun buildBody(): RequestBody = JsonObject().apply {
        addProperty("user_id", userId)
        putAny("description", description)
        // The duration goes into the body as a string, not as a JSON number; for example, 600 is
        // sent as "600".
        addProperty("seconds", seconds.toString())
    }.toRequestBody()

    override fun isSent(): Boolean = sent
}
