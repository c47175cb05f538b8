package app.channel2

import com.google.gson.JsonObject

/**
 * Keeps a JsonObject together with the channel URL and ts it belongs to.
 */
data class GroupChannelMemberCountData(
    val obj: JsonObject,
    val channelUrl: String,
    val ts: Long
)
