/*
 * Models an open chat channel built from a server JSON object, holding its participant count,
 * custom type and operator list, plus a process-wide cache of channels keyed by URL. Construction
 * runs fromJson, so the base class reads the shared fields before readFields copies the
 * open-channel ones, and toJson writes them back the same way. enter fetches the channel from the
 * server on a new thread and reports through an ErrorCallback. The instance refresh re-fetches,
 * stores the channel in the companion cache, then enters again. The companion refresh refreshes
 * every cached channel in turn and drops those that fail.
 */
package app.channel

import app.chat3.BaseMember
import app.chat4.SdkContext
import app.core2.ApiResult as Response
import app.core2.getAsOrNull
import app.core2.invokeWithTrace
import app.core2.putAny
import app.core2.toJsonArray
import app.core3.ChatSdk
import app.feedchannel.GetFeedChannelRequest
import app.groupchannel.GetGroupChannelRequest
import app.message.send.MessageSender
import app.openchannel.GetOpenChannelRequest
import app.sync.ChannelCommandHandler
import chat.channel.events.ErrorCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import exception.InvalidArgumentException
import exception.SendbirdException
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

public class OpenChannel(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    messageManager: MessageSender,
    obj: JsonObject,
) : BaseChannel(
    context = context,
    messageManager = messageManager,
    channelManager = channelManager,
    obj = obj
) {
    /**
     * Set from the "participant_count" key when present. The internal setter lets other SDK code
     * update it.
     */
    public var participantCount: Int = 0
        internal set
    public var customType: String? = null
        private set
    /**
     * Guarded by this instance's monitor: readFields, updateOperators and the operatorList getter
     * are all synchronized, so readers get a copy that is never half-replaced.
     */
    private val operators: MutableList<BaseMember> = mutableListOf()

    init {
        fromJson(obj)
    }

    /**
     * Enters this channel.
     *
     * @param handler A callback which is called with null if successful; otherwise [SendbirdException]
     */
    public fun enter(handler: ErrorCallback?) {
        val manager = channelManager
        val channelType = ChannelType.OPEN
        val channelUrl = url

        // An empty URL is rejected before any thread starts, so the handler is called
        // synchronously on the caller's thread.
        if (channelUrl.isEmpty()) {
            val exception = InvalidArgumentException("channelUrl shouldn't be empty.")
            Logger.w(exception.message)
            invokeWithTrace(handler) { it.onResult(exception) }
            return
        }

        // Everything past this point runs on a new thread, so the handler is called from that
        // thread and not from the caller's.
        thread {
            try {
                if (channelUrl.isEmpty()) {
                    InvalidArgumentException("channelUrl shouldn't be empty.")
                        .apply { Logger.w(message) }
                        .let { throw it }
                }

                val isInternal = false
                // entering always asks the server; the cached channel is only used when this is set
                val useCache = false
                val cachedChannel = manager.channelCacheManager.getChannelFromCache(channelUrl)
                if (useCache && cachedChannel is OpenChannel && !cachedChannel.isDirty) {
                    Logger.dev("fetching channel from cache: " + cachedChannel.url)
                } else {
                    val request = when (channelType) {
                        ChannelType.OPEN -> GetOpenChannelRequest(channelUrl, isInternal)
                        ChannelType.GROUP -> GetGroupChannelRequest(channelUrl, isInternal)
                        ChannelType.FEED -> GetFeedChannelRequest(channelUrl, isInternal)
                    }
                    Logger.dev("fetching channel from api: $channelUrl")
                    // The request future is awaited with get(), which blocks only this worker
                    // thread. A success passes the response body to the channel cache manager, and
                    // the returned channel is not used here.
                    when (val response = manager.requestQueue
                        .send(request)
                        .get()) {
                        is Response.Success -> {
                            Logger.dev("return from remote")
                            manager.channelCacheManager.createOrUpdateChannel(
                                channelType = channelType,
                                obj = response.value,
                                isCached = false,
                                isAllMemberFilled = true
                            ) as OpenChannel
                        }
                        is Response.Failure -> {
                            // With useCache false, every failure rethrows the server error, and
                            // the catch below reports it to the handler.
                            if (!useCache || cachedChannel !is OpenChannel) throw response.error
                            Logger.dev("remote failed. return dirty cache ${cachedChannel.url}")
                        }
                    }
                }
                // Reached only when the fetch succeeded, or when a failure fell back to a usable
                // cached channel.
                invokeWithTrace(handler) { it.onResult(null) }
            } catch (e: SendbirdException) {
                invokeWithTrace(handler) { it.onResult(e) }
            }
        }
    }

    /**
     * Returns list of operators.
     */
    public val operatorList: List<BaseMember>
        /**
         * Returns a snapshot, so callers can iterate it while updateOperators replaces the backing
         * list.
         */
        @Synchronized get() = operators.toList()

    /**
     * Return my role.
     */
    override val myRole: OperatorFilter
        get() {
            // With no logged-in user the role is NONE without checking operators. Otherwise the
            // user is OPERATOR only if their userId matches an operator's userId.
            val myUserId =
                context.currentUser?.userId ?: return OperatorFilter.NONE

            this.operatorList.forEach {
                if (it.userId == myUserId) {
                    return OperatorFilter.OPERATOR
                }
            }
            return OperatorFilter.NONE
        }

    /**
     * Refresh the channel.
     * @param lazy
     * @param completionHandler
     */
    public fun refresh(lazy: Boolean, completionHandler: ErrorCallback?) {
        val request = GetOpenChannelRequest(url, false)
        // lazy is forwarded unchanged to the request queue. The response body is not read here; a
        // success only triggers caching and a fresh enter.
        context.requestQueue.send(lazy, request) { response ->
            when (response) {
                is Response.Success -> {
                    // The cache is filled before entering, so the channel stays cached even if the
                    // enter that follows fails.
                    addToCache(this)
                    // the result of entering is passed on as the result of the refresh
                    enter { e ->
                        completionHandler?.onResult(e)
                    }
                }
                is Response.Failure -> {
                    invokeWithTrace(completionHandler) { handler -> handler.onResult(response.error) }
                }
            }
        }
    }

    override fun describe(): String =
        super.describe() +
            "\nOpenChannel{participantCount=$participantCount, operators=${this.operatorList}, customType='$customType'}"

    override fun toJson(obj: JsonObject): JsonObject {
        val ret = super.toJson(obj)

        // channel_type is always written as OPEN, whatever the incoming obj held.
        ret.addProperty("channel_type", ChannelType.OPEN.value)
        ret.addProperty("participant_count", participantCount)
        ret.putAny("custom_type", customType)
        ret.add("operators", this.operatorList.map { it.toJson() }.toJsonArray())

        return ret
    }

    override fun fromJson(obj: JsonObject) {
        super.fromJson(obj)
        this.readFields(obj)
    }

    @Synchronized
    override fun updateOperators(newOperatorList: List<BaseMember>, ts: Long): Boolean {
        // The base class decides whether the list should change, given ts. The local list is
        // replaced wholesale only when it reports an update, and that result is returned
        // unchanged.
        val updated = super.updateOperators(newOperatorList, ts)
        if (updated) {
            operators.clear()
            operators.addAll(newOperatorList)
        }
        return updated
    }

    override fun toString(): String {
        return super.toString() +
            "\nOpenChannel{participantCount=$participantCount, operators=${this.operatorList}, customType='$customType'}"
    }

    @Synchronized
    private fun readFields(obj: JsonObject) {
        // Each key is applied only when present and of the expected type. A missing key keeps the
        // previous value, so partial payloads don't reset fields.
        obj.getAsOrNull<Int>("participant_count")?.let {
            this@OpenChannel.participantCount = it
        }

        // Array elements that are not JSON objects are dropped. A present but empty array clears
        // the operators, unlike a missing key.
        obj.getAsOrNull<JsonArray>("operators")?.mapNotNull { element ->
            return@mapNotNull element.getAsOrNull<JsonObject>()
        }?.map { BaseMember(context, it) }?.let {
            operators.clear()
            operators.addAll(it)
        }

        obj.getAsOrNull<String>("custom_type")?.let {
            this@OpenChannel.customType = it
        }
    }

    public companion object {
        /**
         * Keyed by channel URL, so adding a channel with the same URL replaces the earlier entry.
         */
        private val channelCache: ConcurrentHashMap<String, OpenChannel> =
            ConcurrentHashMap<String, OpenChannel>()

        internal fun addToCache(openChannel: OpenChannel) {
            // With no current user the call does nothing.
            ChatSdk.currentUser ?: return // no cache without a current user
            synchronized(channelCache) {
                channelCache[openChannel.url] =
                    openChannel
            }
        }

        internal fun clearCache() {
            synchronized(channelCache) {
                channelCache.clear()
            }
        }

        internal fun refreshAndWait(openChannel: OpenChannel) {
            // refresh completes on another thread, so the latch blocks the caller until the
            // callback has stored its result.
            val latch = CountDownLatch(1)
            var result: SendbirdException? = null
            openChannel.refresh(false) { e ->
                result = e
                latch.countDown()
            }
            latch.await()
            // Rethrows whatever error refresh or its follow-up enter reported. A null result
            // returns normally.
            result?.also { throw it }
        }

        /**
         * Gets all the cached channels.
         */
        public fun getAllChannels(): List<OpenChannel> {
            // Copies the values under the lock, so callers iterate a snapshot unaffected by later
            // additions or removals.
            synchronized(channelCache) { return channelCache.values.toList() }
        }

        /**
         * Checks whether a cached channel exists.
         *
         * @param channelUrl
         */
        public fun isCached(channelUrl: String): Boolean = channelCache.containsKey(channelUrl)

        /**
         * Removes it from the cache.
         *
         * @param channelUrl
         */
        public fun removeFromCache(channelUrl: String) {
            synchronized(channelCache) {
                channelCache.remove(channelUrl)
            }
        }

        /**
         * Refreshes the cached channel.
         */
        public fun refresh() {
            val enterOpenChannels = getAllChannels()
            Logger.dev("Enter open channels: ${enterOpenChannels.size}")
            // Without a session nothing is refreshed or removed.
            if (
                ChatSdk.chatMain
                    .sessionManager
                    .hasSession()
            ) {
                val deletedChannelUrls = mutableListOf<OpenChannel>()
                // Channels are refreshed one at a time, and each refreshAndWait blocks until its
                // result arrives. Any thrown error counts as a failure.
                enterOpenChannels.forEach {
                    val success = runCatching {
                        refreshAndWait(it)
                    }.isSuccess
                    if (!success) {
                        deletedChannelUrls.add(it)
                    }
                }
                // Failed channels are removed only after the whole pass. For example, with three
                // cached channels where only the second fails, only the second URL leaves the
                // cache.
                deletedChannelUrls.forEach {
                    removeFromCache(it.url)
                }
            }
        }
    }
}
