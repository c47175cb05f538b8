/*
 * Builds a JSON channel-create body where the cover image is given by URL, not by a file. User and
 * operator ids are resolved and deduplicated the same way as in the multipart create request. Here
 * the values keep their own JSON types and are not turned into strings. The finished object
 * becomes the HTTP body.
 */
package app.channel.request

import api.ChannelRequest
import app.channel.query.GroupChannelCreateParams
import app.chat3.BaseMember
import app.core2.JsonExtensions
import app.core2.ListConverter
import app.core2.ValueMerger
import app.core2.toRequestBody
import okhttp3.RequestBody as HttpRequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/** Request to create a channel with a cover image URL. */
internal class CoverUrlChannelCreateRequest(
    private val params: GroupChannelCreateParams,
    private val coverUrl: String?,
    override val currentUser: BaseMember?,
    private val includeCurrentUser: Boolean = true
) : ChannelRequest {
    override val url: String = ChannelEndpoint.GROUPCHANNELS.publicUrl()

    override val user: BaseMember?
        get() = currentUser

    override fun buildBody(): HttpRequestBody {
        val body = JsonObject()

        // When includeCurrentUser is set, the resolved ids go through ListConverter.convert;
        // otherwise a null result becomes an empty list. distinct() keeps the first of each
        // repeated id.
        val organizedUserIds = ValueMerger.resolveIds(
            m = params.getUsersPair(),
            idSelector = UserIdExtractor
        ).let {
            if (includeCurrentUser) {
                ListConverter.convert(it)
            } else {
                it ?: emptyList()
            }
        }.distinct()

        // This is null when the params set no operators pair.
        val finalOperatorIds = params.getOperatorsPair()?.let { ValueMerger.resolveIds(
            m = it,
            idSelector = OperatorIdExtractor
        ) }?.distinct()

        // user_ids is added directly, even as an empty array, while the other keys go through
        // putAny.
        body.add("user_ids", JsonExtensions.toJsonArray(organizedUserIds))
        JsonExtensions.putAny(body, key = "operator_ids", finalOperatorIds)
        // Flags are put as their Boolean values, not as the strings the multipart form uses.
        JsonExtensions.putAny(body, key = "is_super", params.isSuper)
        JsonExtensions.putAny(body, key = "is_broadcast", params.isBroadcast)
        JsonExtensions.putAny(body, key = "is_exclusive", params.isExclusive)
        JsonExtensions.putAny(body, key = "is_public", params.isPublic)
        JsonExtensions.putAny(body, key = "is_ephemeral", params.isEphemeral)
        JsonExtensions.putAny(body, key = "is_distinct", params.isDistinct)
        JsonExtensions.putAny(body, key = "is_discoverable", params.isDiscoverable)
        JsonExtensions.putAny(body, key = "channel_url", params.channelUrl)
        JsonExtensions.putAny(body, key = "name", params.name)
        // cover_url is the only key not taken from params; it comes from the constructor and may
        // be null.
        JsonExtensions.putAny(body, key = "cover_url", coverUrl)
        JsonExtensions.putAny(body, key = "data", params.data)
        JsonExtensions.putAny(body, key = "custom_type", params.customType)
        JsonExtensions.putAny(body, key = "access_code", params.accessCode)
        JsonExtensions.putAny(body, key = "strict", params.strict)
        JsonExtensions.putAny(
            body,
            key = "message_survival_seconds",
            value = params.messageSurvivalSeconds
        )

        return body.toRequestBody()
    }
}
