/*
 * Holds the endpoint for one user's ban entry in a channel, choosing the open or group channel
 * path by the flag.
 */
package moderation

import api.MemberRequest
import net.rentarex.ChannelEndpoint
import app.core2.urlEncoded

class BanMemberRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    userId: String
) : MemberRequest {
    private var sent: Boolean = false
    override fun isSent(): Boolean = sent
    /**
     * Both values are URL-encoded and go into the template in order: channel URL first, then user
     * ID.
     */
    override val url: String = if (isOpenChannel) {
        String.format(ChannelEndpoint.OPENCHANNELS_CHANNELURL_BAN_USERID.publicUrl(), channelUrl.urlEncoded(), userId.urlEncoded())
    } else {
        String.format(ChannelEndpoint.GROUPCHANNELS_CHANNELURL_BAN_USERID.publicUrl(), channelUrl.urlEncoded(), userId.urlEncoded())
    }
}
