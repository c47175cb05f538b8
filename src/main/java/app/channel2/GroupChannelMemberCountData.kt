package app.channel2

import com.google.gson.JsonObject as n_2

/**
 * Keeps an n_2 object together with the channel URL and ts it belongs to.
 */
data class GroupChannelMemberCountData(
    val obj: n_2,
    val channelUrl: String,
    val ts: Long
)
