/*
 * Builds a request that fetches one message described by MessageRetrievalParams. The URL is a
 * getter, recomputed on each read from the params' channel type, URL and message id. OPEN uses the
 * open-channel endpoint and every other type uses the group-channel one. The query holds only the
 * payload filter and poll details.
 */
package app.request

import app.channel.ChannelType
import app.channel.query.MessageRetrievalParams
import app.core2.MapUtils
import app.core2.UrlEncoder
import net.api.ChannelConfig
import net.rentarex.ChannelEndpoint

internal class MessageRetrievalRequest(
    private val messageRetrievalParams: MessageRetrievalParams
) : ChannelConfig {
    override val url: String
        get() = when (messageRetrievalParams.channelType) {
            ChannelType.OPEN -> ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(UrlEncoder.encode(messageRetrievalParams.channelUrl), messageRetrievalParams.messageId)
            else -> ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(UrlEncoder.encode(messageRetrievalParams.channelUrl), messageRetrievalParams.messageId)
        }

    override fun getParams(): Map<String, String> {
        val queryParams = LinkedHashMap<String, String>()
        MapUtils.putPayloadFilter(queryParams, messageRetrievalParams.messagePayloadFilter)

        queryParams["include_poll_details"] = "true"
        return queryParams
    }

    override var enabled: Boolean = false
}
