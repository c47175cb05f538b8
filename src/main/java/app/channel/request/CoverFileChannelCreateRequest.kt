/*
 * Builds a multipart channel-create body that carries a cover image file next to plain text form
 * fields. User and operator ids are resolved from the params, deduplicated and encoded. Every
 * other option is added only when it is set. The file goes under the cover_file part, and every
 * field value is a string.
 */
package app.channel.request

import api.ChannelRequest
import app.channel.query.GroupChannelCreateParams
import app.chat3.BaseMember
import app.core2.ListConverter
import app.core2.MapUtils
import app.core2.MultipartBuilder
import app.core2.UrlEncoder
import app.core2.ValueMerger
import exception.SendbirdException as ChatException
import okhttp3.RequestBody as HttpRequestBody
import net.rentarex.ChannelEndpoint
import java.io.File

/** Request to create a channel with a cover image file. */
internal class CoverFileChannelCreateRequest(
    private val params: GroupChannelCreateParams,
    private val coverFile: File,
    override val currentUser: BaseMember?,
    private val includeCurrentUser: Boolean = true
) : ChannelRequest {
    override val url: String = ChannelEndpoint.GROUPCHANNELS.publicUrl()

    override val user: BaseMember?
        get() = currentUser

    @Throws(ChatException::class)
    override fun buildBody(): HttpRequestBody {
        val fields = hashMapOf<String, String>()
        // When includeCurrentUser is set, the resolved ids go through ListConverter.convert;
        // otherwise a null result becomes an empty list. distinct() then drops repeats, so ids a,
        // b, a become a, b.
        val organizedUserIds = ValueMerger.resolveIds(
            m = params.getUsersPair(),
            idSelector = UserIdMapper
        ).let {
            if (includeCurrentUser) {
                ListConverter.convert(it)
            } else {
                it ?: emptyList()
            }
        }.distinct()

        // Stays null when the params give no operators pair, so operator_ids is then left out of
        // the fields.
        val finalOperatorIds = params.getOperatorsPair()?.let { ValueMerger.resolveIds(
            m = it,
            idSelector = OperatorIdMapper
        ) }?.distinct()

        // If the encoder returns null, the ids are joined with commas instead, so a, b becomes
        // "a,b".
        fields["user_ids"] =
            UrlEncoder.encodeCollection(organizedUserIds) ?: organizedUserIds.joinToString(",")

        val operatorIdsString =
            finalOperatorIds?.let(UrlEncoder::encodeCollection)
        MapUtils.putIfNotNull(fields, "operator_ids", operatorIdsString)

        // Each option is written in its string form, so true becomes "true"; a null value adds no
        // field.
        MapUtils.putIfNotNull(fields, "is_super", params.isSuper?.toString())
        MapUtils.putIfNotNull(fields, "is_broadcast", params.isBroadcast?.toString())
        MapUtils.putIfNotNull(fields, "is_exclusive", params.isExclusive?.toString())
        MapUtils.putIfNotNull(fields, "is_public", params.isPublic?.toString())
        MapUtils.putIfNotNull(fields, "is_ephemeral", params.isEphemeral?.toString())
        MapUtils.putIfNotNull(fields, "is_distinct", params.isDistinct?.toString())
        MapUtils.putIfNotNull(fields, "is_discoverable", params.isDiscoverable?.toString())
        MapUtils.putIfNotNull(fields, "channel_url", params.channelUrl)
        MapUtils.putIfNotNull(fields, "name", params.name)
        MapUtils.putIfNotNull(fields, "data", params.data)
        MapUtils.putIfNotNull(fields, "custom_type", params.customType)
        MapUtils.putIfNotNull(fields, "access_code", params.accessCode)
        MapUtils.putIfNotNull(fields, "strict", params.strict?.toString())
        MapUtils.putIfNotNull(
            fields,
            "message_survival_seconds",
            params.messageSurvivalSeconds?.toString()
        )

        return MultipartBuilder.buildMultipartBody(
            file = coverFile,
            fields = fields,
            fileParam = "cover_file"
        )
    }
}
