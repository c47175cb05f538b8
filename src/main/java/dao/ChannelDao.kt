package dao

import app.channel.BaseChannel

/**
 * The stored channels of the local cache database.
 */
interface ChannelDao {
    val allChannel: List<BaseChannel>

    fun saveChannels(channels: List<BaseChannel>): Boolean

    fun deleteChannelByUrl(channelUrls: List<String>): Int

    fun clear()
}
