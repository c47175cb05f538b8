/*
 * Builds a join request for the channel at the escaped URL, with a JSON body that holds the
 * current user's id and an optional access code.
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

/** Request to join a channel. */
internal class JoinChannelRequest(
    private val channelUrl: String,
    val accessCode: String?,
    override val currentUser: BaseMember?
) : ChannelActionRequest {
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL_JOIN.publicUrl(),
        UrlEncoder.encode(channelUrl)
    )

    override val user: BaseMember?
        get() = currentUser

    override fun buildBody(): HttpRequestBody {
        val body = JsonObject()
        // user_id becomes a JSON null when no current user was given, and the nullable access code
        // goes through putAny.
        body.addProperty("user_id", user?.userId)
        JsonExtensions.putAny(body, key = "access_code", accessCode)
        return body.toRequestBody()
    }
}
