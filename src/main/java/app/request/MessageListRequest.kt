/*
 * Builds the message-list request for a channel. The URL selects the open or group endpoint.
 * getParams turns the params object into query values in a LinkedHashMap, so the keys keep their
 * insertion order. getBodyParams carries custom types and sender ids. A non-empty custom type list
 * travels only in the body, while the query carries custom_types just as a wildcard when none are
 * set.
 */
package app.request

import app.channel.MessageSenderType
import app.channel.query.BaseMessageListParams
import app.channel.query.MessageListParams
import app.channel.query.SimpleMessageListParams
import app.core2.Either
import app.core2.MapUtils
import app.core2.UrlEncoder
import app.message.ReplyMode
import app.network.HttpMethod
import net.api.ChannelConfig
import net.rentarex.ChannelEndpoint

internal class MessageListRequest(
    private val isOpenChannel: Boolean,
    channelUrl: String,
    private val parentMessageId: Long,
    private val idOrTimestamp: Either<Long, Long>,
    private val messageListParams: BaseMessageListParams,
    override val refreshExpiredSession: Boolean = true,
    private val checkingContinuousMessages: Boolean = false,
    override val okHttpType: HttpMethod = HttpMethod.DEFAULT
) : ChannelConfig {
    override val url = when (isOpenChannel) {
        true -> ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(UrlEncoder.encode(channelUrl))
        false -> ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(UrlEncoder.encode(channelUrl))
    }

    override fun getParams(): Map<String, String> {
        val queryParams = LinkedHashMap<String, String>()
        queryParams["is_sdk"] = "true"

        // Zero or negative ids add no parent_message_id; only a positive id narrows the list to
        // one parent's replies.
        if (parentMessageId > 0) {
            queryParams["parent_message_id"] = parentMessageId.toString()
        }

        // The anchor is either a message id (Left) or a timestamp (Right), so exactly one of
        // message_id or message_ts is set.
        idOrTimestamp.apply {
            onLeft {
                queryParams["message_id"] = it.toString()
            }
            onRight {
                queryParams["message_ts"] = it.toString()
            }
        }

        queryParams["prev_limit"] = messageListParams.previousResultSize.toString()
        queryParams["next_limit"] = messageListParams.nextResultSize.toString()
        queryParams["reverse"] = messageListParams.reverse.toString()
        // include is true when inclusive is set or when both limits are positive. For example,
        // prev 10, next 10 with inclusive false still gives include=true, while prev 0, next 20
        // gives false.
        queryParams["include"] = (messageListParams.inclusive || (messageListParams.previousResultSize > 0 && messageListParams.nextResultSize > 0)).toString()

        // ALL adds no message_type key; any other sender type sends its own value.
        MapUtils.putIfNotNull(queryParams, "message_type", when (messageListParams.messageType) {
            MessageSenderType.ALL -> null
            else -> messageListParams.messageType.value
        })

        val customTypes = messageListParams.refinedCustomTypes
        // A null or empty list sends the wildcard "*". A non-empty list adds nothing here and is
        // sent by getBodyParams instead.
        if (customTypes.isNullOrEmpty()) {
            queryParams["custom_types"] = "*"
        }
        MapUtils.putPayloadFilter(queryParams, messageListParams.messagePayloadFilter)

        queryParams["include_poll_details"] = "true"

        // MessageListParams supplies its own reply type, and SimpleMessageListParams always sends
        // ReplyMode.ALL. Any other subtype adds no include_reply_type.
        when (messageListParams) {
            is MessageListParams -> {
                queryParams["include_reply_type"] = messageListParams.replyType.value

                // The subchannel filter is sent only for open channels, even if the flag is set on
                // a group channel.
                if (messageListParams.showSubchannelMessagesOnly && isOpenChannel) {
                    queryParams["show_subchannel_messages_only"] = "true"
                }
            }
            is SimpleMessageListParams -> {
                queryParams["include_reply_type"] = ReplyMode.ALL.value
            }
        }

        // The predicate returns the flag itself, so the key is meant to appear only when it is
        // true, with the value "true".
        MapUtils.putIf(
            source = queryParams,
            key = "checking_continuous_messages",
            value = checkingContinuousMessages.toString()
        ) {
            checkingContinuousMessages
        }

        return queryParams
    }

    override var enabled: Boolean = false

    override fun getBodyParams(): Map<String, Collection<String>> {
        val data = mutableMapOf<String, Collection<String>>()
        val customTypes: Collection<String>? = messageListParams.refinedCustomTypes
        val senderUserIds: List<String>? = messageListParams.senderUserIds?.toList()
        // Null or empty lists add no key, so the body can come back as an empty map.
        if (customTypes?.isNotEmpty() == true) {
            data[CUSTOM_TYPES] = customTypes
        }
        if (senderUserIds?.isNotEmpty() == true) {
            data[SENDER_IDS] = senderUserIds
        }
        return data
    }

    override val notBackSync: Boolean
        get() = okHttpType != HttpMethod.BACK_SYNC

    companion object {
        private const val CUSTOM_TYPES = "custom_types"
        private const val SENDER_IDS = "sender_ids"
    }
}
