/*
 * Describes a request for one channel's info, addressed by its URL; the endpoint path is built
 * once at construction, and fixed parameters ask for members and receipts.
 */
package app.channel.request

import api.ChannelConfig
import app.core2.UrlEncoder
import net.rentarex.ChannelEndpoint

/** Request to fetch channel info by channel URL. */
internal class ChannelUrlRequest(
    channelUrl: String,
    private val isInternal: Boolean,
) : ChannelConfig {
    private val channelUrl = channelUrl
    private val isPublicUrl = !isInternal

    /**
     * The endpoint variant follows isInternal, and the channel URL is escaped before it is put
     * into the path.
     */
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL.url(isInternal),
        UrlEncoder.encode(channelUrl)
    )

    override fun getParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["member"] = "true"
        params["show_read_receipt"] = "true"
        params["show_delivery_receipt"] = "true"
        return params
    }

    /**
     * This is always the opposite of isInternal, fixed at construction.
     */
    override fun isPublic(): Boolean {
        return isPublicUrl
    }

    override var retryable: Boolean = false
}
