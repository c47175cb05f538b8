/*
 * Turns a channel change-log JSON response into a result. Building it also changes cached state:
 * updated group channels are written to the channel data source and deleted URLs are removed from
 * it.
 */
package app.changelog

import app.channel.ChannelType
import app.channel.GroupChannel
import exception.SendbirdException as SdkException
import app.sync.ChannelCommandHandler
import app.core2.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?
) {
    companion object {
        @Throws(SdkException::class)
        fun fromJson(
            channelManager: ChannelCommandHandler,
            jsonObject: JsonObject
        ): ChannelChangeLogsResult {
            val ts = jsonObject.getAsOrNull<Long>("ts")
            val jsonArray = jsonObject.getAsOrNull<JsonArray>("updated")
            // Entries in "updated" that are not objects are dropped, and a missing array gives an
            // empty list.
            val updatedChannelsJson = jsonArray?.mapNotNull { it.getAsOrNull<JsonObject>() }.orEmpty()
            // Stamp every updated channel with the response timestamp before caching it
            ts?.let { t -> updatedChannelsJson.forEach { it.addProperty("ts", t) } }
            // Only GroupChannel instances returned by createChannels are kept in updatedChannels.
            val updatedChannels = channelManager.channelDataSource.createChannels(
                ChannelType.GROUP, updatedChannelsJson, false, true
            ).filterIsInstance<GroupChannel>()
            val deletedChannelUrls = jsonObject.getAsOrNull<JsonArray>("deleted")
                ?.mapNotNull { it.getAsOrNull<String>() }
                ?: emptyList()
            // Deletion runs after the updated channels are created, and it runs even when the list
            // is empty.
            channelManager.channelDataSource.deleteChannels(deletedChannelUrls)

            // A missing has_more reads as false, and a missing next leaves token null.
            val hasMore = jsonObject.getAsOrNull<Boolean>("has_more") ?: false
            val next = jsonObject.getAsOrNull<String>("next")

            return ChannelChangeLogsResult(
                updatedChannels,
                deletedChannelUrls,
                hasMore,
                next
            )
        }
    }
}
