/*
 * Describes posting a user text message to an open or group channel, with the endpoint chosen by
 * channel kind and the encoded channel URL. The JSON body is assembled once, during construction,
 * from the create params and the current user. getRequestBody only converts that stored object.
 * Because of this order, the body holds the values that params and currentUser had when the
 * request was created.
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
import app.message.SuppressionMode
import app.message.TargetType
import com.sendbird.android.params.UserMessageCreateParams
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint

/**
 * [MessageRequest] for sending user message.
 * @constructor Creates [MessageRequest] for user message.
 */
internal class UserMessageRequest(
    private val isOpenChannel: Boolean,
    private val channelUrl: String,
    val requestId: String,
    val params: UserMessageCreateParams,
    override val currentUser: BaseMember?
) : MessageRequest {
    override val url: String = String.format(
        if (isOpenChannel) ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        else ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
        channelUrl.urlEncoded()
    )

    /**
     * Property initializers run in declaration order, so this block runs once the constructor
     * values are set and url is formatted, and later changes to params do not reach the body.
     */
    private val jsonBody = JsonObject().apply {
        addProperty("message_type", MessageSenderType.USER.value)
        putAny("user_id", currentUser?.userId)
        putIfNotEmpty("req_id", requestId)
        // Zero or negative parent ids are omitted, so only a positive id marks a threaded reply.
        if (params.parentMessageId > 0) {
            putAny("parent_message_id", params.parentMessageId)
        }
        addProperty("message", params.message)
        putAny("data", params.data)
        putAny("custom_type", params.customType)
        putAny("mention_type", params.mentionType.value)
        putAny("mentioned_message_template", params.mentionedMessageTemplate)

        // Only a USERS mention sends the id list; other mention types send no ids.
        when (params.mentionType) {
            TargetType.USERS -> {
                putIfNotEmptyCollection("mentioned_user_ids", params.mentionedUserIds)
            }

            else -> {
                // Do nothing
            }
        }

        // Only SUPPRESS adds a push option; other values leave the key out.
        if (params.pushNotificationDeliveryOption == SuppressionMode.SUPPRESS) {
            putAny("push_option", "suppress")
        }
        putAny("sorted_metaarray", params.metaArrays?.map { it.toJsonObject() })
        putAny("target_langs", params.translationTargetLanguages)
        putAny("apple_critical_alert_options", params.appleCriticalAlertOptions)
        if (params.replyToChannel) {
            putAny("reply_to_channel", true)
        }

        putAny("poll_id", params.pollId)
        if (params.isPinnedMessage) {
            putAny("pin_message", true)
        }
    }

    override fun getRequestBody() = jsonBody.toRequestBody()
}
