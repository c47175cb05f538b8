/*
 * Builds a hide request for one channel. The escaped channel URL fills the hide endpoint path, and
 * the JSON body names the user and both hide options.
 */
package app.channel.request

import api.ChannelActionRequest
import app.chat3.BaseMember
import app.core2.JsonExtensions
import app.core2.UrlEncoder
import app.core2.toRequestBody
import okhttp3.RequestBody as HttpRequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/** Request to hide a group channel. */
internal class HideChannelRequest(
    channelUrl: String,
    private val hidePreviousMessages: Boolean,
    private val allowAutoUnhide: Boolean,
    override val currentUser: BaseMember?,
) : ChannelActionRequest {
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL_HIDE.publicUrl(),
        UrlEncoder.encode(channelUrl)
    )

    override val user: BaseMember?
        get() = currentUser

    override fun buildBody(): HttpRequestBody {
        val body = JsonObject()
        // This is the current user passed in; if that is null, Gson stores user_id as a JSON null.
        body.addProperty("user_id", user?.userId)
        body.addProperty("hide_previous_messages", hidePreviousMessages)
        body.addProperty("allow_auto_unhide", allowAutoUnhide)
        return body.toRequestBody()
    }
}
