/*
 * Turns a network response for a group channel request into a callback result. On success the JSON
 * body is built into a GroupChannel through the cache manager and sent with a null error; on
 * failure the response's error is sent with a null channel. Both paths go through invokeWithTrace.
 */
package app.channel

import com.google.gson.JsonObject
import chat.channel.events.GroupChannelCallback
import app.sync.ChannelCommandHandler
import app.network.ResultCallback as ResponseCallback
import app.core2.ApiResult as Response
import app.core2.getAsOrNull
import app.core2.invokeWithTrace

internal class GroupChannelFetchCallback(
    private val channelCommandHandler: ChannelCommandHandler,
    private val callback: GroupChannelCallback
) : ResponseCallback<JsonObject> {
    override fun onResult(response: Response<JsonObject>) {
        if (response is Response.Success) {
            // The cast assumes fromJson returns a GroupChannel for ChannelType.GROUP; any other
            // type would throw here.
            val channel = channelCommandHandler.cacheManager.fromJson(
                ChannelType.GROUP,
                response.value,
                false,
                true
            ) as GroupChannel
            val isCreated: Boolean = response.value.getAsOrNull<Boolean>("is_created") ?: false
            invokeWithTrace(callback, GroupChannelResultDispatch(channel, null))
        } else if (response is Response.Failure) {
            val sendbirdException = response.error
            invokeWithTrace(callback, GroupChannelResultDispatch(null, sendbirdException))
        }
    }
}
