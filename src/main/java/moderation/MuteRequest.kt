/*
 * Builds a mute call for a user in a channel. The flag picks the open or group mute path, and the
 * JSON body holds the user ID, an optional description and an optional duration.
 */
package moderation

import api.ChannelRequest
import okhttp3.RequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint
import app.core2.putAny
import app.core2.toRequestBody
import app.core2.urlEncoded

class MuteRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userId: String,
    val description: String?,
    val seconds: Int?
) : ChannelRequest {
    private var sent: Boolean = false
    override fun isSent(): Boolean = sent
    override val url: String = if (isOpenChannel) {
        String.format(ChannelEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(), channelUrl.urlEncoded())
    } else {
        String.format(ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl(), channelUrl.urlEncoded())
    }

    override fun buildBody(): RequestBody = JsonObject().apply {
        addProperty("user_id", userId)
        putAny("description", description)
        // A null duration passes null to putAny; otherwise the number is sent as a string, so 60
        // becomes "60".
        putAny("seconds", seconds?.toString())
    }.toRequestBody()
}
