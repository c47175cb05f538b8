/*
 * Builds the update call for one group channel: the url carries the channel's encoded url, and
 * buildBody copies each params field into a JSON object under the server's snake_case key.
 */
package app.channel.request

import api.ChannelActionRequest
import app.channel.query.GroupChannelUpdateParams
import app.core2.JsonExtensions
import app.core2.UrlEncoder
import app.core2.toRequestBody
import okhttp3.RequestBody as HttpRequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/** Request to change a group channel's properties; only the fields set in the params are sent. */
internal class UpdateChannelRequest(
    channelUrl: String,
    private val params: GroupChannelUpdateParams,
) : ChannelActionRequest {
    /**
     * The endpoint's template gets the channel url, encoded first, in place of its format
     * placeholder.
     */
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(),
        UrlEncoder.encode(channelUrl)
    )

    override fun buildBody(): HttpRequestBody {
        val body = JsonObject()
        JsonExtensions.putAny(body, key = "name", params.name)
        JsonExtensions.putAny(body, key = "cover_url", params.coverUrl)
        JsonExtensions.putAny(body, key = "data", params.data)
        JsonExtensions.putAny(body, key = "custom_type", params.customType)
        JsonExtensions.putAny(body, key = "is_public", params.isPublic)
        JsonExtensions.putAny(body, key = "is_distinct", params.isDistinct)
        JsonExtensions.putAny(body, key = "is_discoverable", params.isDiscoverable)
        JsonExtensions.putAny(body, key = "access_code", params.accessCode)
        // An explicit operatorUserIds list wins; otherwise the operators' user ids are used, e.g.
        // operators a and b give [a, b]; with neither, null is passed.
        JsonExtensions.putAny(body, key = "operator_ids", params.operatorUserIds ?: params.operators?.map { it.userId })
        JsonExtensions.putAny(body, key = "message_survival_seconds", params.messageSurvivalSeconds)
        return body.toRequestBody()
    }
}
