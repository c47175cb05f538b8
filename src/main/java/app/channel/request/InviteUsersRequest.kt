/*
 * Builds an invite request; the path holds the escaped channel URL and the JSON body lists the
 * invited user ids as an array.
 */
package app.channel.request

import api.ChannelRequest
import app.core2.JsonExtensions
import app.core2.UrlEncoder
import app.core2.toRequestBody
import okhttp3.RequestBody as HttpRequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/** Request to invite users to a channel. */
internal class InviteUsersRequest(
    private val channelUrl: String,
    val userIds: List<String>
) : ChannelRequest {
    /**
     * Marked as not retryable, and the ids are sent as given, with no deduplication.
     */
    override var retryable: Boolean = false
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl(),
        UrlEncoder.encode(channelUrl)
    )

    override fun buildBody(): HttpRequestBody {
        val body = JsonObject()
        body.add("user_ids", JsonExtensions.toJsonArray(userIds))
        return body.toRequestBody()
    }
}
