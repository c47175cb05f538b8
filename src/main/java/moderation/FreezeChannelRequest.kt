/*
 * Builds a request that freezes or unfreezes a channel. The URL always uses the group channel
 * freeze path. The body carries the flag as a JSON boolean, for example {"freeze":true}.
 */
package moderation

import api.FreezeRequest
import okhttp3.RequestBody
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint
import app.core2.toRequestBody
import app.core2.urlEncoded

class FreezeChannelRequest(
    channelUrl: String,
    val freeze: Boolean
) : FreezeRequest {
    override val url: String =
        String.format(ChannelEndpoint.GROUPCHANNELS_CHANNELURL_FREEZE.publicUrl(), channelUrl.urlEncoded())

    private var sent = false

    override fun buildBody(): RequestBody {
        return JsonObject().apply {
            addProperty("freeze", freeze)
        }.toRequestBody()
    }

    override fun isSent(): Boolean {
        return sent
    }
}
