package app.cache2

import app.channel.BaseChannel

/**
* Cache info object model
*/
data class CachedBaseChannelInfo(
    /** The BaseChannel */
    val channel: BaseChannel,
    /** The number of cached messages in this Base Channel (Group/OpenChannel) */
    val cachedMessageCount: Int,
) {
    /** @suppress */
    override fun toString(): String {
        // The channel appears through describe() rather than its full string form.
        return "CachedBaseChannelInfo(channel=${channel.describe()}, cachedMessageCount=$cachedMessageCount)"
    }
}
