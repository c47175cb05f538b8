/*
 * Builds the changelog request for the current user's group channels. The URL is formatted once,
 * at construction, from the encoded user id. getParams keys the query by token or change
 * timestamp, then adds fixed show flags and values from GroupChannelChangeLogsParams.
 * getBodyParams sends the custom types.
 */
package app.request

import app.channel.query.GroupChannelChangeLogsParams
import app.core2.Either
import app.core2.MapUtils
import app.core2.UrlEncoder
import app.network.HttpMethod
import app.chat3.BaseMember as User
import net.api.ChannelConfig
import net.rentarex.ChannelEndpoint

internal class MyGroupChannelChangeLogsRequest(
    private val tokenOrTimestamp: Either<String, Long>,
    private val changeLogsParams: GroupChannelChangeLogsParams,
    override val currentUser: User?,
    override val okHttpType: HttpMethod
) : ChannelConfig {
    override val url = ChannelEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl().format(UrlEncoder.encode(currentUser?.userId))
    /**
     * Defaults to true; set it to false before getParams is called to leave out
     * is_explicit_request.
     */
    var explicitRequest: Boolean = true

    override fun getParams(): Map<String, String> {
        val queryParams = HashMap<String, String>()

        // Left passes the token to putIfNotNull; Right sets change_ts as a decimal string.
        tokenOrTimestamp
            .onLeft {
                MapUtils.putIfNotNull(queryParams, "token", it)
            }.onRight{
                queryParams["change_ts"] = it.toString()
            }

        queryParams["show_member"] = "true"
        queryParams["show_read_receipt"] = "true"
        queryParams["show_delivery_receipt"] = "true"
        queryParams["show_empty"] = changeLogsParams.includeEmpty.toString()
        queryParams["show_frozen"] = changeLogsParams.includeFrozen.toString()
        queryParams["include_chat_notification"] = changeLogsParams.includeChatNotification.toString()
        MapUtils.putIf(queryParams, "is_explicit_request", "true") {
            explicitRequest
        }

        return queryParams
    }

    override fun getBodyParams(): Map<String, Collection<String>>? {
        val map = HashMap<String, Collection<String>>()

        // Null custom types skip the block, and an empty list fails the predicate, so either way
        // the returned map is empty.
        changeLogsParams.customTypes?.also { data: List<String> ->
            MapUtils.putIf(map, "custom_types", data) {
                data.isNotEmpty()
            }
        }
        return map
    }

    /**
     * False only when okHttpType is BACK_SYNC.
     */
    override val notBackSync: Boolean
        get() = okHttpType != HttpMethod.BACK_SYNC
}
