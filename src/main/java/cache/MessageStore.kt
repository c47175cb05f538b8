package cache

import app.message.BaseMessage
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest message received in each channel, kept in memory by channel url.
 */
object MessageStore {
    private val latest = ConcurrentHashMap<String, BaseMessage>()

    fun cacheMessage(message: BaseMessage) {
        latest.merge(message.channelUrl, message) { old, new -> if (new.createdAt >= old.createdAt) new else old }
    }
}
