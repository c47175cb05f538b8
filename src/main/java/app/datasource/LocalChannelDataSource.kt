/*
 * Keeps an in-memory map of channels keyed by URL, backed by a ChannelDao, and builds or refreshes
 * channel objects from server JSON. createChannel runs createOrUpdateChannel, which either builds
 * a new instance through the injected factory or refreshes the cached one in place, then
 * upsertChannel caches it and queues a database save. A ReentrantLock serializes loadAll,
 * createChannel and createChannels, while reads go straight to the map. Removing or resetting
 * group channels flushes them, and resets first notify subscribed ChannelConsumer listeners.
 */
package app.datasource

import app.broadcast.LifeCycleBroadcaster as BroadcasterImpl
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import dao.ChannelDao
import exception.MalformedDataException
import exception.SendbirdException as SdkException
import com.google.gson.JsonObject
import logging.Logger.debug as logd
import logging.Logger.warn as logw
import channel.list.ChannelListOrder
import app.chat4.SdkContext
import app.core2.JsonExtensions.expectedTypeMessage
import app.core2.getAsOrNull
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * createChannelInstance is used only for URLs not already in channelMap.
 */
internal class LocalChannelDataSource(
    context: SdkContext,
    db: Database,
    private val createChannelInstance: (type: ChannelType, channelObject: JsonObject) -> BaseChannel,
    private val broadcaster: BroadcasterImpl<ChannelConsumer> = BroadcasterImpl(false)
) : BaseDataSource<ChannelDao>(context, db),
    ChannelDataSource2 {

    override fun addListener(listener: ChannelConsumer) = broadcaster.subscribe(listener)

    /**
     * A ConcurrentHashMap lets getChannel, hasChannel and getAllChannels read without taking the
     * lock.
     */
    private val channelMap: MutableMap<String, BaseChannel> = ConcurrentHashMap()

    private val lock = ReentrantLock()

    override fun loadAll() {
        logd(">> ChannelDataSource::loadAll()")

        lock.withLock {
            // Each stored channel goes through cacheChannel, so nothing reaches memory when
            // context.useCaching is false.
            addDbJob2(null) { dao ->
                dao.allChannel
                    .forEach(::cacheChannel)

                logd("load all channel finished()")
            }
        }
    }

    override val operations: List<GroupChannel>
        get() = channelMap.values.filterIsInstance<GroupChannel>()

    /**
     * Sorts every cached group channel with GroupChannel.compare using both the order and its
     * channelSortOrder, then takes the first; returns null when no group channel is cached.
     */
    override fun createOperation(order: ChannelListOrder): GroupChannel? {
        return operations
            .sortedWith { leftChannel, rightChannel ->
                GroupChannel.compare(leftChannel, rightChannel, order, order.channelSortOrder)
            }
            .firstOrNull()
    }

    override fun createChannel(
        type: ChannelType,
        channelObject: JsonObject,
        dirty: Boolean,
        insertToDb: Boolean
    ): BaseChannel {
        // Any exception, including MalformedDataException for a missing channel_url, is wrapped in
        // SdkException, which is the one type createChannels catches.
        lock.withLock {
            try {
                val channel: BaseChannel = createOrUpdateChannel(type, channelObject, dirty)

                return upsertChannel(channel, insertToDb)
            } catch (e: Exception) {
                throw SdkException(e)
            }
        }
    }

    override fun getChannel(channelUrl: String): BaseChannel? = channelMap[channelUrl]

    override fun createChannels(
        type: ChannelType,
        channelObjects: List<JsonObject>,
        dirty: Boolean,
        insertToDb: Boolean
    ): List<BaseChannel> {
        // The lock is reentrant, so each nested createChannel call takes it again without
        // blocking. Failed objects are logged and dropped, so the result can be shorter than
        // channelObjects.
        lock.withLock {
            return channelObjects.mapNotNull {
                try {
                    createChannel(type, it, dirty, insertToDb)
                } catch (e: SdkException) {
                    logw(">> LocalCacheManager::createChannels() failed to create channel")
                    null
                }
            }.toMutableList()
        }
    }

    override fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        logd(">> ChannelDataSource::deleteChannels() channel urls=$channelUrls, keepMemCache=$keepMemCache")

        // Only URLs present in the map are purged: with keepMemCache they stay cached, otherwise
        // removeChannel drops and flushes them. Example: ["a","b"] with only "a" cached deletes
        // just the "a" row and returns the job's result; no cached URL means no database call and
        // 0.
        val purgedChannelUrls: MutableList<String> = channelUrls
            .map { channelUrl ->
                val groupChannel = if (keepMemCache) {
                    getChannel(channelUrl)
                } else {
                    removeChannel(channelUrl)
                }
                groupChannel?.url
            }.filterNotNullTo(mutableListOf())

        if (purgedChannelUrls.isNotEmpty()) {
            return addDbJobForced2(0, false) { dao ->
                dao.deleteChannelByUrl(purgedChannelUrls)
            }
        }
        return 0
    }

    override fun hasChannel(channelUrl: String): Boolean {
        // An empty URL returns false without a map lookup.
        if (channelUrl.isEmpty()) {
            return false
        }
        return channelMap.containsKey(channelUrl)
    }

    override fun getCacheManager() = context
    override fun getDatabase() = db
    fun createOrUpdateChannel(
        type: ChannelType,
        obj: JsonObject,
        dirty: Boolean
    ): BaseChannel {
        // A missing or non-string channel_url stops the update before any cache lookup.
        val channelUrl: String = obj.getAsOrNull<String>("channel_url") ?: throw MalformedDataException(
            expectedTypeMessage(String::class.java.simpleName, "channel_url", obj)
        )

        logd(">> LocalCacheManager::createOrUpdateChannel() channel type=$type, channel url=$channelUrl, dirty=$dirty")

        val currentChannelInMemory: BaseChannel? = getChannel(channelUrl)

        // The new instance is not put into channelMap here; createChannel caches it through
        // upsertChannel.
        if (currentChannelInMemory == null) {
            return createChannelInstance(type, obj) // create new.
        }
        // Clean data always overwrites; dirty data overwrites only a channel that is already
        // dirty. Example: cached clean, incoming dirty=true gives !true || false = false, so the
        // cached channel is kept as is.
        val shouldUpdateChannel =
            !dirty || currentChannelInMemory.isDirty

        when (type) {
            ChannelType.GROUP -> {
                // A cached channel of another class, or one that must not be updated, is returned
                // unchanged.
                if (currentChannelInMemory !is GroupChannel || !shouldUpdateChannel) {
                    return currentChannelInMemory
                }
                val groupChannel = currentChannelInMemory as GroupChannel
                val isEphemeral = obj.getAsOrNull<Boolean>("is_ephemeral") ?: false

                // For a clean ephemeral update, the normalized last message and the cached unread
                // counts are written into obj before fromJson, so they survive the refresh; this
                // changes the caller's JsonObject.
                if (isEphemeral && !dirty) {
                    groupChannel.normalizeEphemeralChannel()?.let { bm ->
                        // keep recent message if ephemeral
                        obj.add("last_message", bm.toJsonObject())
                    }

                    obj.addProperty("unread_message_count", groupChannel.unreadMessageCount)
                    obj.addProperty("unread_mention_count", groupChannel.unreadMentionCount)
                }
                currentChannelInMemory.fromJson(obj)
                currentChannelInMemory.isDirty = dirty
            }
            ChannelType.OPEN -> {
                if (currentChannelInMemory is OpenChannel && shouldUpdateChannel) {
                    currentChannelInMemory.fromJson(obj)
                    currentChannelInMemory.isDirty = dirty
                }
            }
            ChannelType.FEED -> {
                if (currentChannelInMemory is FeedChannel && shouldUpdateChannel) {
                    currentChannelInMemory.fromJson(obj)
                    currentChannelInMemory.isDirty = dirty
                }
            }
            else -> Unit
        }
        // Returns the cached instance whether or not it was refreshed.
        return currentChannelInMemory

    }

    override fun clearCache() {
        logd(">> ChannelDataSource::clearCache()")
        // Only the memory map is emptied; channels are not flushed and the database is untouched.
        channelMap.clear()
    }

    override fun clearDb(): Boolean {

        logd(">> ChannelDataSource::clearDb()")
        // Runs before the clear job, and its upsert may queue channel saves ahead of dao.clear().
        resetAllMessageChunk()

        return addDbJobForced2(true, true) { dao ->
            dao.clear()
            true
        }
    }

    internal fun getChannelMap() = channelMap
    override fun getDao(): ChannelDao? = getDatabase().cache

    fun cacheChannel(channel: BaseChannel) {
        // With caching off nothing enters the map, so createOrUpdateChannel always builds new
        // instances.
        if (!context.useCaching) {
            return
        }
        logd("channel: ${channel.url}")
        channelMap[channel.url] = channel
    }

    private fun removeChannel(channelUrl: String): BaseChannel? {
        // A removed group channel is flushed so it holds no stale messages.
        return channelMap.remove(channelUrl)?.also {
            (it as? GroupChannel)?.flush()
        }
    }
    override fun upsertChannels(channels: List<BaseChannel>, insertToDb: Boolean): List<BaseChannel> {
        logd(">> ChannelDataSource::upsertChannels() ${channels.size}")

        // Every channel is cached, but only those enabled for messages are saved below.
        channels.forEach(::cacheChannel)

        val supportedChannels = channels.filterTo(mutableListOf(), BaseChannel::isEnabledForMessages)

        logd("supported channels: ${supportedChannels.map(BaseChannel::url)}")
        // Saves only when caching is on, at least one channel qualifies and the caller asked for
        // insertion.
        if (context.useCaching.and(supportedChannels.isNotEmpty()).and(insertToDb)) {
            addDbJob2(true) { dao ->
                dao.saveChannels(supportedChannels)
            }
        }
        return channels
    }

    private fun resetAllMessageChunk() {
        logd(">> ChannelDataSource::resetAllMessageChunk()")

        val channels = channelMap.values.toList()
        // Listeners see each channel before group channels are flushed; the same instances are
        // then cached and saved again.
        channels.forEach { channel ->
            broadcaster.broadcast { accept(channel) }

            (channel as? GroupChannel)?.flush()
        }
        upsertChannels(channels)
    }

    override fun resetMessageChunk(channelUrls: List<String>) {

        logd(">> ChannelDataSource::resetMessageChunk(). channels size: ${channelUrls.size}")
        // URLs not in the map are ignored; only group channels are broadcast and flushed, but
        // every found channel is upserted.
        val channels = channelUrls.mapNotNull { channelUrl ->
            channelMap[channelUrl]
        }
        channels.forEach { channel ->
            (channel as? GroupChannel)?.let { groupChannel ->
                broadcaster.broadcast { accept(channel) }
                groupChannel.flush()
            }
        }
        upsertChannels(channels)
    }

    override fun getAllChannels(): List<BaseChannel> {
        return channelMap.values.toList()
    }

    /**
     * Delegates to upsertChannels with a one-element list and returns the same instance.
     */
    override fun upsertChannel(channel: BaseChannel, insertToDb: Boolean): BaseChannel {
        logd(">> ChannelDataSource::upsertChannel(), channel url: ${channel.url}, type: ${channel.getType()}, insert: $insertToDb, chann: ${channel.describe()}")

        upsertChannels(listOf(channel), insertToDb)
        return channel
    }
}
