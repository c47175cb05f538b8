/*
 * Builds the endpoint URL and JSON body for posting a file message to an open or group channel.
 * The URL is fixed at construction from the channel kind and the URL-encoded channel URL.
 * getRequestBody assembles a fresh JsonObject on every call from the constructor values and
 * converts it with toRequestBody. Optional keys are added only when their flags or values pass the
 * checks in that method, and the uploadable file infos go into a files array.
 */
package app.request

import api.MessageRequest
import app.channel.MessageSenderType
import app.chat3.BaseMember
import app.core2.putAny
import app.core2.putIfNotEmpty
import app.core2.putIfNotEmptyCollection
import app.core2.toRequestBody
import app.core2.urlEncoded
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.SuppressionMode
import app.message.TargetType
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/**
 * [MessageRequest] for sending file message.
 * @constructor Creates [MessageRequest] for file message.
 */
internal class FileMessageRequest(
    private val isOpenChannel: Boolean,
    val requestId: String,
    val parentMessageId: Long,
    private val channelUrl: String,
    val fileUrl: String,
    val fileName: String?,
    val fileSize: Int,
    val mimeType: String?,
    val customType: String?,
    val data: String?,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val mentionType: TargetType?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: SuppressionMode?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val isReplyToChannel: Boolean,
    val isPinnedMessage: Boolean,
    val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>,
    override val currentUser: BaseMember?
) : MessageRequest {
    /**
     * Picks the open-channel or group-channel messages endpoint template and formats the encoded
     * channel URL into it, so the target cannot change after construction.
     */
    override val url: String = String.format(
        if (isOpenChannel) ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        else ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
        channelUrl.urlEncoded()
    )

    override fun getRequestBody() = JsonObject().apply {
        addProperty("message_type", MessageSenderType.FILE.value)
        putAny("user_id", currentUser?.userId)
        putIfNotEmpty("req_id", requestId)
        // A parent id of zero or below means there is no thread parent, so the key is left out: 0
        // sends nothing, while 42 sends parent_message_id 42.
        if (parentMessageId > 0) {
            putAny("parent_message_id", parentMessageId)
        }
        addProperty("url", fileUrl)
        putAny("file_name", fileName)
        // A size of zero or less is treated as unknown and is omitted.
        if (fileSize > 0) {
            putAny("file_size", fileSize)
        }
        putAny("file_type", mimeType)
        putAny("custom_type", customType)
        putAny("data", data)
        putAny("thumbnails", thumbnails)
        if (requireAuth) {
            putAny("require_auth", true)
        }
        putAny("mention_type", mentionType?.value)
        // Mentioned user ids are sent only for user mentions; with any other mention type, or a
        // null one, the list is dropped even when it is non-null.
        if (mentionType == TargetType.USERS) {
            putIfNotEmptyCollection("mentioned_user_ids", mentionedUserIds)
        }
        // Only the suppress option writes a push_option entry; every other value, including null,
        // adds nothing.
        if (pushNotificationDeliveryOption == SuppressionMode.SUPPRESS) {
            putAny("push_option", "suppress")
        }
        putAny("sorted_metaarray", metaArrays?.map { it.toJsonObject() })
        putAny("apple_critical_alert_options", appleCriticalAlertOptions)
        if (isReplyToChannel) {
            putAny("reply_to_channel", true)
        }
        if (isPinnedMessage) {
            putAny("pin_message", true)
        }
        // Each uploadable file info is converted to JSON, keeping the list order.
        putIfNotEmptyCollection(
            "files",
            uploadableFileUrlInfoList.map { it.toJson() }
        )
    }.toRequestBody()
}

/** The HTTP form of a file message command, as the command builds it for the fallback API. */
internal typealias FileMessageCommandData = FileMessageRequest
