/*
 * Describes a fetch of one group channel. The URL is built once by formatting the endpoint for the
 * internal or public case with the encoded channel URL. Fixed query flags ask for member, receipt
 * and feed-channel data. Retries are off by default.
 */
package app.groupchannel

import api.ChannelConfig
import app.core2.UrlEncoder
import net.rentarex.ChannelEndpoint

internal class GroupChannelParams(val channelUrl: String, private val isInternal: Boolean): ChannelConfig {
    /**
     * Overrides the [ChannelConfig.retryable] value.
     */
    override var retryable: Boolean = false

    override val url: String =
        String.format(ChannelEndpoint.GROUPCHANNELS_CHANNELURL.url(isInternal), UrlEncoder.encode(channelUrl))

    override fun getParams(): Map<String, String> =
        mutableMapOf<String, String>().apply {
            put("member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("is_feed_channel", "true")
        }

    /**
     * Internal requests are never public; all others are.
     */
    override fun isPublic(): Boolean = !isInternal
}

/** The group channel fetch request is known under this name too. */
internal typealias GetGroupChannelRequest = app.channel.request.ChannelUrlRequest
