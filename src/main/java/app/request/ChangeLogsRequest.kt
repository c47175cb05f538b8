/*
 * Builds the changelog request for an open or group channel. The URL picks the endpoint by channel
 * kind and fills in the encoded channel URL. getParams keys the query by a token or by a change
 * timestamp, then adds the reply type, the payload filter and poll details.
 */
package app.request

import app.core2.Either
import app.core2.MapUtils
import app.core2.UrlEncoder
import app.message.ReplyMode
import app.message2.MessagePayloadFilter
import app.network.HttpMethod
import net.api.ChannelConfig
import net.rentarex.ChannelEndpoint

internal class ChangeLogsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String, Long>,
    val messagePayloadFilter: MessagePayloadFilter,
    val replyType: ReplyMode,
    override val okHttpType: HttpMethod
): ChannelConfig {
    override val url = when (isOpenChannel) {
        true -> ChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(UrlEncoder.encode(channelUrl))
        false -> ChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(UrlEncoder.encode(channelUrl))
    }

    override fun getParams(): Map<String, String> {
        val queryParams = HashMap<String, String>()

        // Either side decides the key. Left passes the token to putIfNotNull, and Right sets
        // change_ts as a decimal string, so 1700 becomes change_ts=1700.
        tokenOrTimestamp
            .onLeft {
                MapUtils.putIfNotNull(queryParams, "token", it)
            }.onRight{
                queryParams["change_ts"] = it.toString()
            }

        queryParams["include_reply_type"] = replyType.value
        MapUtils.putPayloadFilter(queryParams, messagePayloadFilter)
        queryParams["include_poll_details"] = "true"

        return queryParams
    }

    override var enabled: Boolean = false
    /**
     * False only when okHttpType is BACK_SYNC; every other method counts as not back-sync.
     */
    override val notBackSync: Boolean
        get() = okHttpType != HttpMethod.BACK_SYNC
}
