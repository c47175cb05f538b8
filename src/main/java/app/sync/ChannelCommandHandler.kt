package app.sync

import android.content.Context
import app.cache.CacheCollection
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.request.ChannelUrlRequest
import app.chat4.SdkContext
import app.core2.ApiResult
import app.datasource.CacheMode
import app.datasource.ChannelDataSource
import app.datasource.Database
import app.command.Command
import app.eventbus.EventListener
import app.handler.ContextHandler
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.send.AutoResender
import app.message.send.MessageSender
import app.message.send.MessageSender2
import chat.channel.events.BaseChannelHandler
import com.google.gson.JsonObject
import exception.SendbirdException
import logging.Logger
import session.RequestQueue
import stats.StatsCollector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The engine's channel hub: owns the channel/message cache (through [channelDataSource]), fetches
 * channels through the request queue, keeps the channel handlers the app registers and the
 * collections that watch the cache, and delivers channel events to them.
 */
class ChannelCommandHandler(
    val context: SdkContext,
    val requestQueue: RequestQueue,
    private val database: Database,
    private val statsCollector: StatsCollector,
) : EventListener {
    /** Handlers the app registered by identifier; events reach them in registration order. */
    private val handlers = ConcurrentHashMap<String, BaseChannelHandler>()
    private val handlerOrder = CopyOnWriteArraySet<String>()

    /** Internal listeners of the cache (message/channel collections, sync managers). */
    private val internalListeners = CopyOnWriteArraySet<ChannelBroadcaster>()
    private val collections = CopyOnWriteArraySet<CacheCollection>()
    private val contextHandlers = ConcurrentHashMap<Context, ContextHandler>()

    val channelDataSource: ChannelDataSource =
        ChannelDataSource.create(context, requestQueue, this, database) { block -> broadcastInternal(block) }

    // The callers name the one cache by several names; all stand for [channelDataSource].
    val channelCacheManager: ChannelDataSource get() = channelDataSource
    val channelCache: ChannelDataSource get() = channelDataSource
    val cacheManager: ChannelDataSource get() = channelDataSource
    val dataSource: ChannelDataSource get() = channelDataSource
    val channelEvents: ChannelDataSource get() = channelDataSource
    val messageDataSource: ChannelDataSource get() = channelDataSource
    val commandQueue: RequestQueue get() = requestQueue

    @Volatile
    var isInitialized: Boolean = true
        private set

    /** Sends, resends, updates and deletes the messages of the channels this hub creates. */
    val messageSender: MessageSender by lazy { MessageSender2(context, this, AutoResender(this)) }

    /** Builds a channel of [type] from the server's JSON (used by the cache to create new entries). */
    fun createChannelInstance(type: ChannelType, obj: JsonObject): BaseChannel = when (type) {
        ChannelType.OPEN -> app.channel.OpenChannel(context, this, messageSender, obj)
        ChannelType.GROUP -> GroupChannel(context, this, messageSender, obj)
        ChannelType.FEED -> app.channel.FeedChannel(context, this, messageSender, obj)
    }

    /**
     * The channel [channelUrl]: with [useCache], a clean cached channel is returned as is; else it
     * is fetched and cached. When the fetch fails, a cached (dirty) channel is still returned;
     * with none, the error is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(SendbirdException::class)
    fun <T : BaseChannel> fetch(
        channelType: ChannelType,
        channelUrl: String,
        @Suppress("UNUSED_PARAMETER") includeReadReceiptInfo: Boolean = false,
        useCache: Boolean = false,
    ): T {
        if (channelUrl.isEmpty()) throw SendbirdException("channelUrl is empty.", 400110)
        val cached = channelDataSource.getChannel(channelUrl)
        if (useCache && cached != null && !cached.isDirty) {
            Logger.dev("fetching channel from cache: $channelUrl")
            return cached as T
        }
        Logger.dev("fetching channel from api: $channelUrl")
        return when (val response = requestQueue.send(
            ChannelUrlRequest(channelUrl, true)
        ).get()) {
            is ApiResult.Success -> channelDataSource.createChannel(
                channelType, response.value as JsonObject, false, true
            ) as T
            is ApiResult.Failure -> (cached as? T) ?: throw response.error
        }
    }

    /** The message the server sent back for an update, applied to the cache and announced. */
    @Suppress("UNCHECKED_CAST")
    @Throws(SendbirdException::class)
    fun <T : BaseMessage> handleUpdateMessageResponse(command: Any?, channel: BaseChannel): T {
        val message = MessageFactory.createMessageFromCommand(context, this, command as? app.channel2.BaseMessageCommand)
            ?: throw SendbirdException("Failed to parse the updated message.", 800130)
        channelDataSource.upsertMessages(channel, listOf(message))
        broadcast { onMessageUpdated(channel, message) }
        return message as T
    }

    // --- handlers ---------------------------------------------------------------------------

    fun addHandler(identifier: String, handler: BaseChannelHandler) {
        if (identifier.isEmpty()) return
        handlers[identifier] = handler
        handlerOrder.add(identifier)
    }

    /** The handler under [identifier]; with [remove] it is also unregistered. */
    fun getHandler(remove: Boolean, identifier: String): BaseChannelHandler? {
        if (!remove) return handlers[identifier]
        handlerOrder.remove(identifier)
        return handlers.remove(identifier)
    }

    fun clearChannelHandlers() {
        handlers.clear()
        handlerOrder.clear()
    }

    fun addContextHandler(context: Context, handler: ContextHandler) {
        contextHandlers[context] = handler
    }

    fun addInternalListener(listener: ChannelBroadcaster) {
        internalListeners.add(listener)
    }

    fun removeInternalListener(listener: ChannelBroadcaster) {
        internalListeners.remove(listener)
    }

    internal fun addCollection(collection: CacheCollection) {
        collections.add(collection)
    }

    internal fun removeCollection(collection: CacheCollection) {
        collections.remove(collection)
    }

    /** Runs [block] on every handler the app registered. */
    fun broadcast(block: BaseChannelHandler.() -> Unit) {
        handlerOrder.mapNotNull { handlers[it] }.forEach { handler ->
            try {
                handler.block()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /** Runs [block] on every internal listener of the cache. */
    fun broadcastInternal(block: ChannelBroadcaster.() -> Unit) {
        internalListeners.forEach { listener ->
            try {
                block(listener)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    // --- local caching ----------------------------------------------------------------------

    /** After a connect: starts channel and message sync unless the connect failed. */
    fun startLocalCachingJobs(e: SendbirdException?, connectId: String) {
        Logger.dev("[$connectId] startLocalCachingJobs(e: $e)")
        if (e != null) return
        channelDataSource.onConnected()
        channelDataSource.startWithDefaultWorkers()
    }

    /** Stops the sync jobs; the cache is cleared as [clearCache] asks. */
    fun stopLocalCachingJobs(clearCache: CacheMode) {
        Logger.dev("stopLocalCachingJobs(clearCache: $clearCache)")
        channelDataSource.stopSyncManagers2()
        when (clearCache) {
            CacheMode.NONE -> Unit
            CacheMode.MEMORY_ONLY -> channelDataSource.clearMemoryCache()
            CacheMode.DB_ONLY -> channelDataSource.clearDb()
            CacheMode.DB_AND_MEMORY -> {
                channelDataSource.clearMemoryCache()
                channelDataSource.clearDb()
            }
        }
    }

    /** A message the server pushes into one of the user's channels reaches the channel handlers. */
    override fun onCommand(command: Command, callback: () -> Unit) {
        val message = MessageFactory.createMessageFromCommand(context, this, command)
        if (message != null) {
            try {
                val channel = fetch<BaseChannel>(message.channelType, message.channelUrl, useCache = true)
                broadcast { onMessageReceived(channel, message) }
            } catch (e: SendbirdException) {
                Logger.dev(e)
            }
        }
        callback()
    }

    fun destroy() {
        isInitialized = false
        channelDataSource.stopSyncManagers2()
        collections.clear()
        internalListeners.clear()
        contextHandlers.clear()
        clearChannelHandlers()
    }

    companion object {
        @JvmStatic
        fun getRequestQueue(handler: ChannelCommandHandler): RequestQueue = handler.requestQueue
    }
}
