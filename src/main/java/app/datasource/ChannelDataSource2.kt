package app.datasource

import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import channel.list.ChannelListOrder
import com.google.gson.JsonObject

/**
 * The channel half of the local cache: channels kept in memory by url and written to the
 * channel table. Listeners hear of each channel whose message chunk is reset.
 */
interface ChannelDataSource2 {
    fun loadAll()

    val operations: List<GroupChannel>

    /** The first cached group channel in [order], or null when none is cached. */
    fun createOperation(order: ChannelListOrder): GroupChannel?

    fun createChannel(type: ChannelType, channelObject: JsonObject, dirty: Boolean = false, insertToDb: Boolean = true): BaseChannel

    fun getChannel(channelUrl: String): BaseChannel?

    fun createChannels(type: ChannelType, channelObjects: List<JsonObject>, dirty: Boolean = false, insertToDb: Boolean = true): List<BaseChannel>

    fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean = false): Int

    fun deleteChannels2(channelUrls: List<String>, keepMemCache: Boolean): Int = deleteChannels(channelUrls, keepMemCache)

    fun hasChannel(channelUrl: String): Boolean

    fun clearCache()

    fun clearMemoryCache() = clearCache()

    fun clearDb(): Boolean

    fun upsertChannels(channels: List<BaseChannel>, insertToDb: Boolean = true): List<BaseChannel>

    fun upsertChannel(channel: BaseChannel, insertToDb: Boolean = true): BaseChannel

    fun resetMessageChunk(channelUrls: List<String>)

    fun getAllChannels(): List<BaseChannel>

    fun addListener(listener: ChannelConsumer)
}
