package app.request

import api.MessageRequest
import app.core2.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import net.rentarex.ChannelEndpoint
import okhttp3.RequestBody

/**
 * [MessageRequest] that uploads the SDK stats collected on this device.
 * @constructor Creates the request for the stats of [deviceId].
 */
internal class StatsRequest(
    private val deviceId: String,
    private val stats: List<JsonObject>
) : MessageRequest {
    override val url: String = ChannelEndpoint.API_VERSION + ChannelEndpoint.INTERNAL_PREFIX + "/statistics"

    override fun getRequestBody(): RequestBody = JsonObject().apply {
        addProperty("device_id", deviceId)
        add("log_entries", JsonArray().also { entries -> stats.forEach { entries.add(it) } })
    }.toRequestBody()
}
