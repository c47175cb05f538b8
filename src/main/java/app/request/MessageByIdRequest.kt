/*
 * Describes a request for a single message: the URL formats the open- or group-channel message
 * endpoint with the encoded channel URL and the message id.
 */
package app.request

import app.core2.UrlEncoder
import net.api.RequestConfig
import net.rentarex.ChannelEndpoint

internal class MessageByIdRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    messageId: Long
) : RequestConfig {
    override val url = when (isOpenChannel) {
        true -> ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(UrlEncoder.encode(channelUrl), messageId)
        false -> ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(UrlEncoder.encode(channelUrl), messageId)
    }

    override var enabled = false
}
