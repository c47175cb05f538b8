/*
 * Builds the leave request: the encoded channel URL fills the leave endpoint's path template, and
 * the body is JSON naming the user.
 */
package app.channel.request

import api.ChannelActionRequest
import app.chat3.BaseMember
import app.core2.UrlEncoder
import app.core2.toRequestBody
import okhttp3.RequestBody as HttpRequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/** Request for the current user to leave a group channel. */
internal class LeaveChannelRequest(
    channelUrl: String,
    override val currentUser: BaseMember?,
) : ChannelActionRequest {
    /**
     * The channel URL is URL-encoded before it fills the format placeholder, so its reserved
     * characters are escaped in the path.
     */
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl(),
        UrlEncoder.encode(channelUrl)
    )

    override fun buildBody(): HttpRequestBody {
        val body = JsonObject()
        // The body's only field is user_id.
        body.addProperty("user_id", user?.userId)
        return body.toRequestBody()
    }
}
