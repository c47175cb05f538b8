package app.channel.request

import app.core2.UrlEncoder
import app.network.DeleteRequest
import net.rentarex.ChannelEndpoint

/** Request to delete a group channel (an operator's action); it has no body. */
internal class DeleteChannelRequest(channelUrl: String) : DeleteRequest {
    override val url: String = String.format(
        ChannelEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(),
        UrlEncoder.encode(channelUrl)
    )
}
