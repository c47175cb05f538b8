/*
 * Combines a message store, a local channel store, a channel sync manager and a message sync
 * manager behind one object by delegating their interfaces, and adds alias methods, message
 * broadcasting and a size-based cache trim. Message writes go through mergeMessages, and their
 * per-message results are broadcast to the internal listeners. Channel deletions first dispose
 * message sync for those channels, then delete their messages, then the channels.
 * reduceDbSizeIfExceedsMaxSize deletes succeeded messages one channel at a time, in comparator
 * order, until the database fits the configured limit.
 */
package app.datasource

import android.content.Context
import app.cache2.CachedBaseChannelInfo
import app.cache2.ClearOrder
import app.channel.BaseChannel
import app.channel.ChannelType
import com.google.gson.JsonObject
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.chat4.SdkContext
import app.core2.SizeUnit
import app.core3.ChatSdk
import handler.OpenHandler as DbOpenHandler
import logging.Logger
import app.message.BaseMessage
import app.message.SendStatus
import app.message.send.MessageSyncManager
import app.sync.ChannelBroadcaster
import app.sync.ChannelCommandHandler
import app.sync.ChannelSyncManager
import app.sync.ConnectionCallback
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import session.RequestQueue

/**
 * The default channelSyncManager is built from the channelDataSource parameter, so a local channel
 * store passed in is also the one the sync manager uses.
 */
class ChannelDataSource(
    private val context: SdkContext,
    private val requestQueue: RequestQueue,
    private val channelManager: ChannelCommandHandler,
    private val database: Database,
    private val internalBroadcaster: ((ChannelBroadcaster) -> Unit) -> Unit,
    private val messageDataSource: ChannelMessageDao = MessageDataSource(context, database),
    private val channelDataSource: ChannelDataSource2 =
        LocalChannelDataSource(
            context,
            database,
            channelManager::createChannelInstance
        ),
    internal val channelSyncManager: ConnectionCallback =
        ChannelSyncManager(context, channelManager, channelDataSource),
    private val messageSyncManager: app.message.send.SyncControl =
        MessageSyncManager(context, channelManager)
) : ChannelMessageDao by messageDataSource,
    ChannelDataSource2 by channelDataSource,
    ConnectionCallback by channelSyncManager,
    app.message.send.SyncControl by messageSyncManager {

    fun initDatabase(context: Context, openHandler: DbOpenHandler) {
        database.open2(context, openHandler)
    }

    /**
     * Disposes pending message sync for whichever channel the local channel store reports; it is
     * registered in init.
     */
    private val listener = object : ChannelConsumer {
        override fun accept(channel: BaseChannel) {
            Logger.debug("onBeforeResetMessageChunk ${channel.url}.")
            messageSyncManager.disposeChannels(listOf(channel.url))
        }
    }

    fun stopSyncManagers2() {
        Logger.dev("stopSyncManagers() called")
        onDisconnected()
        stopMessageSync()
    }

    /**
     * Set while a trim runs so that an overlapping request returns at once; cleared in the finally
     * block and exposed through getEmptying.
     */
    private val emptying = AtomicBoolean()
    /**
     * localCacheConfig.maxSize is in megabytes and is converted once here to bytes, for comparison
     * with the measured file size.
     */
    private var maxDbSizeB = SizeUnit.MEGABYTE.toByte(context.initParams.localCacheConfig.maxSize)

    init {
        channelDataSource.addListener(listener)
    }

    /**
     * Example: with a 100 MB limit and a 130 MB database, the channels holding succeeded messages
     * are sorted and the first one's succeeded messages are deleted. The size is then re-read from
     * disk if the message store still has data, or else estimated as 130 MB minus the deleted
     * size. The loop repeats with the next channel until the size is at most the limit or no
     * channels remain.
     */
    @Synchronized
    fun reduceDbSizeIfExceedsMaxSize() {
        var dbSize = DatabaseFiles.getDatabaseSize(context.context)
        Logger.debug("reduceDbSizeIfExceedsMaxSize. dbSize: $dbSize, maxDbSizeB: $maxDbSizeB, emptying: ${emptying.get()}")
        if (emptying.get() || dbSize <= maxDbSizeB) {
            return
        }
        emptying.set(true)
        val cacheConfig = context.initParams.localCacheConfig
        Logger.debug("emptying the db. currentSize: $dbSize, maxSize set: ${cacheConfig.maxSize}MB, order: ${cacheConfig.clearOrder}")
        try {
            // CUSTOM falls back to the default access-time comparator when no custom comparator is
            // configured.
            val sortOrder = when (cacheConfig.clearOrder) {
                ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT -> comparator
                ClearOrder.CUSTOM -> cacheConfig.customClearOrderComparator ?: comparator
            }
            val channels = operations
            // Each channel is paired with its count of SUCCEEDED messages, the only status this
            // trim deletes.
            val channelInfos = channels.map { channel ->
                CachedBaseChannelInfo(
                    channel,
                    getMessageDataSource().countByStatus(channel.url, SendStatus.SUCCEEDED)
                )
            }
            // Channels with no succeeded messages are dropped, since deleting from them would free
            // nothing.
            val sortedChannels = channelInfos
                .filter { it.cachedMessageCount > 0 }
                .sortedWith(sortOrder)
                .toMutableList()

            Logger.debug(
                "total channels: ${operations.size}, " +
                        "channels sorted to deletion: ${sortedChannels.size}"
            )
            // Returning here still runs the finally block, so the flag is cleared.
            if (sortedChannels.isEmpty()) {
                return
            }

            val deletedChannels = mutableListOf<CachedBaseChannelInfo>()
            while (dbSize > maxDbSizeB && sortedChannels.isNotEmpty()) {
                val channelToDelete = sortedChannels.removeFirstOrNull() ?: continue
                Logger.debug("deleting messages in channel: ${channelToDelete.channel.url}. messageCount: ${channelToDelete.cachedMessageCount}")
                deletedChannels.add(channelToDelete)
                val deletedSize = deleteMessagesInChannels(
                    listOf(channelToDelete.channel.url),
                    SendStatus.SUCCEEDED
                )

                // While messages remain, the real file size is re-read; once the store is empty,
                // the deleted size is subtracted and the result clamped at zero.
                if (getMessageDataSource().hasData()) {
                    dbSize = ChatSdk.getDbFileSize(context.context)
                } else {
                    val estimatedReducedSize =
                        dbSize - deletedSize
                    Logger.debug("deletedSize: $deletedSize, estimatedReducedSize: $estimatedReducedSize")
                    dbSize = if (estimatedReducedSize < 0) 0 else estimatedReducedSize
                }
                Logger.debug("dbSize after deleting channel ${channelToDelete.channel.url}: $dbSize")

                getBaseDataSource()
            }
            Logger.debug("dbSize after all deletion: ${ChatSdk.getDbFileSize(context.context)}B, deleted channels(${deletedChannels.size}): $deletedChannels")
        } finally {
            // Runs on every exit, including the early return and exceptions, so later calls can
            // trim again.
            emptying.set(false)
            startWithDefaultWorkers()
        }
    }

    fun getBaseDataSource(): ChannelEventListener? {
        return null
    }

    fun getMessageDataSource(): ChannelMessageDao {
        return messageDataSource
    }

    fun getMessageSyncManager(): app.message.send.SyncControl {
        return messageSyncManager
    }

    fun getEmptying(): AtomicBoolean {
        return emptying
    }

    /**
     * mergeMessages yields a pair: whether anything changed, which is returned to the caller, and
     * the per-message upsert results, which are broadcast through internalBroadcaster.
     */
    fun notifyMessagesUpdated(channel: BaseChannel, messages: List<BaseMessage>): Boolean {
        val updateResult = mergeMessages(channel, messages)
        val isChanged = updateResult.first
        internalBroadcaster(BroadcastMessagesLambda(updateResult.second))
        return isChanged
    }

    /** Writes [messages] of [channel] to the cache and tells the internal listeners. */
    fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Boolean =
        notifyMessagesUpdated(channel, messages)

    /**
     * insertMessages, addMessages, updateMessages and cacheMessages are all aliases of
     * upsertMessages, so each merges and broadcasts rather than doing a plain insert or update.
     */
    fun insertMessages(channel: BaseChannel, messages: List<BaseMessage>) = upsertMessages(channel, messages)

    fun addMessages(channel: BaseChannel, messages: List<BaseMessage>) = upsertMessages(channel, messages)

    fun updateMessages(channel: BaseChannel, messages: List<BaseMessage>) = upsertMessages(channel, messages)

    fun cacheMessages(channel: BaseChannel, messages: List<BaseMessage>) = upsertMessages(channel, messages)

    fun getChannelFromCache(channelUrl: String): BaseChannel? = getChannel(channelUrl)

    fun updateChannel(channel: BaseChannel): BaseChannel = upsertChannel(channel)

    fun upsertChannel2(channel: BaseChannel): BaseChannel = upsertChannel(channel)

    fun deleteChannelLocally(channelUrl: String): Int = deleteChannelByUrl(channelUrl)

    /**
     * The flags pass positionally to createChannel, in the order declared here.
     */
    fun createOrUpdateChannel(channelType: ChannelType, obj: JsonObject, isCached: Boolean, isAllMemberFilled: Boolean): BaseChannel =
        createChannel(channelType, obj, isCached, isAllMemberFilled)

    fun fromJson(channelType: ChannelType, obj: JsonObject, dirty: Boolean, insertToDb: Boolean): BaseChannel =
        createChannel(channelType, obj, dirty, insertToDb)

    fun getChannelsByType(channelType: ChannelType, jsonArray: List<JsonObject>, useMemoryCache: Boolean, persist: Boolean): List<BaseChannel> =
        createChannels(channelType, jsonArray, useMemoryCache, persist)

    fun getAll(channelType: ChannelType, list: List<JsonObject>, forceUpdate: Boolean, unique: Boolean): List<BaseChannel> =
        createChannels(channelType, list, forceUpdate, unique)

    /**
     * Besides both delegates' memory caches, this also clears OpenChannel's class-level cache.
     */
    override fun clearMemoryCache() {
        channelDataSource.clearMemoryCache()
        messageDataSource.clearMemoryCache()
        OpenChannel.clearCache()
    }

    override fun clearDb(): Boolean {
        // The && short-circuits: if the channel store's clearDb returns false, the message store
        // is not cleared.
        return channelDataSource.clearDb() && messageDataSource.clearDb()
    }

    /**
     * Disposes message sync before deleting the messages and then the channels; the returned count
     * comes from the channel store.
     */
    override fun deleteChannels2(channelUrls: List<String>, keepMemCache: Boolean): Int {
        messageSyncManager.disposeChannels(channelUrls)
        deleteMessagesInChannels(channelUrls)
        return channelDataSource.deleteChannels2(channelUrls, keepMemCache)
    }

    fun deleteChannelByUrl(channelUrl: String, keepMemCache: Boolean = false): Int {
        return deleteChannels2(listOf(channelUrl), keepMemCache)
    }

    // Deletes the messages of the given channels and returns the deleted size.
    fun deleteMessagesInChannels(channelUrls: List<String>, sendingStatus: SendStatus? = null): Long {
        messageSyncManager.disposeChannels(channelUrls)
        channelDataSource.resetMessageChunk(channelUrls)
        // The returned size is the second element of getSendingStatusCounts for these channels and
        // status; a null status is passed through unchanged.
        return messageDataSource.getSendingStatusCounts(channelUrls, sendingStatus).second
    }

    companion object {
        /**
         * Builds the instance with every other collaborator left at its default.
         */
        fun create(
            context: SdkContext,
            requestQueue: RequestQueue,
            channelManager: ChannelCommandHandler,
            db: Database,
            internalBroadcaster: ((ChannelBroadcaster) -> Unit) -> Unit
        ): ChannelDataSource {
            return ChannelDataSource(
                context = context,
                requestQueue = requestQueue,
                channelManager = channelManager,
                database = db,
                internalBroadcaster = internalBroadcaster
            )
        }

        /**
         * Orders two GroupChannels by messageCollectionLastAccessedAt ascending, so the least
         * recently accessed channel is trimmed first; ties go by myMember.createdAt, with a null
         * value first. Example: accessed times 100 and 200 put the first channel ahead, and equal
         * times with createdAt null and 50 put the null one ahead. Any pair that is not two
         * GroupChannels compares as 0, so the stable sort keeps their order.
         */
        private val comparator = Comparator<CachedBaseChannelInfo> { o1, o2 ->
            var compare = 0
            if (o1.channel is GroupChannel && o2.channel is GroupChannel) {
                val groupChannel1 = o1.channel as GroupChannel
                val groupChannel2 = o2.channel as GroupChannel
                compare = if (groupChannel1.messageCollectionLastAccessedAt == groupChannel2.messageCollectionLastAccessedAt) {
                    val accessedAt1 = groupChannel1.myMember?.createdAt
                    val accessedAt2 = groupChannel2.myMember?.createdAt
                    if (accessedAt1 == null || accessedAt2 == null) {
                        if (accessedAt1 == null) {
                            if (accessedAt2 == null) {
                                0
                            } else {
                                -1
                            }
                        } else {
                            1
                        }
                    } else {
                        compareValues(accessedAt1, accessedAt2)
                    }
                } else {
                    compareValues(groupChannel1.messageCollectionLastAccessedAt, groupChannel2.messageCollectionLastAccessedAt)
                }
            }
            return@Comparator compare
        }
    }

    interface ChannelEventListener
    /**
     * Calls onMessageUpserted once per result, in list order, on the broadcaster it is invoked
     * with.
     */
    private class BroadcastMessagesLambda(
        private val messages: List<MessageUpsertResult>
    ) : Function1<ChannelBroadcaster, Unit> {
        override fun invoke(broadcaster: ChannelBroadcaster) {
            for (message in messages) {
                broadcaster.onMessageUpserted(message)
            }
        }
    }
}
