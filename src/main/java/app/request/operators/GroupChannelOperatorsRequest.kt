/*
 * Builds the request that sends a list of user ids as operator_ids for a channel, implementing
 * app.network.DeleteRequest. The endpoint depends on isOpenChannel rather than on the class name.
 */
package app.request.operators

import app.chat3.BaseMember
import app.core2.encoded
import app.core2.putIfNotEmptyCollection
import app.core2.toRequestBody
import com.google.gson.JsonObject
import okhttp3.RequestBody
import app.network.DeleteRequest as GroupChannelOperators
import net.rentarex.ChannelEndpoint

internal class GroupChannelOperatorsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    val userIds: Collection<String>?,
    override val currentUser: BaseMember?
) : GroupChannelOperators {
    /**
     * Resolved once at construction: the chosen endpoint's public URL is formatted with the
     * encoded channelUrl.
     */
    override val url: String =
        (
            if (isOpenChannel) {
                ChannelEndpoint.OPENCHANNELS_CHANNELURL_OPERATORS
            } else {
                ChannelEndpoint.GROUPCHANNELS_CHANNELURL_OPERATORS
            }
            ).publicUrl().format(channelUrl.encoded())

    override fun getRequestBody(): RequestBody {
        val jsonBody = JsonObject()
        jsonBody.putIfNotEmptyCollection("operator_ids", userIds)
        return jsonBody.toRequestBody()
    }
}
