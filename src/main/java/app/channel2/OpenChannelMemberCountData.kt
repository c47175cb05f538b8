/*
 * Holds an open channel's participant count with its URL, timestamp and source JSON.
 */
package app.channel2

import com.google.gson.JsonObject

data class OpenChannelMemberCountData(
    val obj: JsonObject,
    val channelUrl: String,
    val ts: Long,
    val participantCount: Int
)
