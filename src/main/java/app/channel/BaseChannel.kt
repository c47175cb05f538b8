/*
 * Defines the common base of open, group and feed channels: it holds a channel's url, name,
 * timestamps, flags and metadata cache, converts them to and from JSON, and passes message and
 * operator actions on to the engine. Message calls go to the MessageSender. Operator removals go
 * as requests on the context's request queue. Each result comes back through the caller's
 * callback, wrapped by invokeWithTrace. Many public actions, and the getters of isFrozen,
 * isEphemeral, coverUrl and data, first call ensureLoaded, which throws for feed channels, so the
 * code that prints or serializes a feed channel skips those fields.
 */
package app.channel

import app.chat4.SdkContext
import app.core2.Either
import app.core2.HashCodes
import app.core2.JsonExtensions
import app.core2.getAsOrNull
import app.core2.putAny
import app.core2.MapUtils
import app.core2.MetaDataCache
import app.core2.ApiResult
import app.core2.invokeWithTrace
import app.core2.wrapBatchListener
import app.core2.wrapMessageListener
import app.core2.wrapRequestHandler
import app.core3.ChatSdk
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import app.message.send.MessageSender
import app.request.operators.GroupChannelOperatorsRequest
import app.request.operators.OpenChannelOperatorsRequest
import app.channel.query.BannedUserListQueryParams
import app.channel.query.MessageListParams
import app.sync.ChannelCommandHandler
import chat.bannedusers.BannedUserListQuery
import chat.channel.events.EventCallback
import chat.channel.events.ErrorCallback
import chat.channel.events.FileProgressCallback
import chat.channel.events.MessageListResultCallback
import chat.channel.events.ResultCallback
import chat.channel.events.CountCallback
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import exception.NotSupportedException
import exception.SendbirdException
import com.google.gson.JsonObject
import serialization.JsonConverter
import app.chat3.BaseMember as User
import java.util.concurrent.CountDownLatch

/**
 * Two channels are equal when they share url and createdAt, and hashCode combines the same two
 * values so hashed collections stay consistent with equals. Any of the three engine parts may be
 * null.
 */
abstract class BaseChannel(
    context: SdkContext?,
    messageManager: MessageSender?,
    channelManager: ChannelCommandHandler?,
    obj: JsonObject
) {
    /**
     * These stay nullable so a channel can exist without an engine. The public getters below turn
     * a null into NotSupportedException on first use, not at construction.
     */
    private val engineContext = context
    private val engineMessageManager = messageManager
    private val engineChannelManager = channelManager

    /** The engine this channel belongs to; a group channel the chat client made itself has none. */
    val context: SdkContext
        get() = engineContext ?: throw NotSupportedException(NOT_IN_ENGINE)
    val messageManager: MessageSender
        get() = engineMessageManager ?: throw NotSupportedException(NOT_IN_ENGINE)
    val channelManager: ChannelCommandHandler
        get() = engineChannelManager ?: throw NotSupportedException(NOT_IN_ENGINE)
    private var _createdAt: Long = 0L
    /**
     * Open so subclasses can override it. updateCreatedAt writes _createdAt directly, so it skips
     * any overriding setter.
     */
    open var createdAt: Long
        get() = _createdAt
        set(value) {
            _createdAt = value
        }
    /**
     * The getter runs ensureLoaded, so reading this on a feed channel throws
     * NotSupportedException; setting it never checks. The same holds for isEphemeral, coverUrl and
     * data.
     */
    var isFrozen: Boolean = false
        get() {
            ensureLoaded()
            return field
        }
    /**
     * Only fromJson assigns it here.
     */
    var isEphemeral: Boolean = false
        get() {
            ensureLoaded()
            return field
        }
        private set
    open var isDirty: Boolean = false
    @JvmField
    var operatorsUpdatedAt: Long = 0L
    /**
     * Zero means "not set": toJson writes it only when positive, and fromJson changes it only when
     * the key is present.
     */
    var messageCollectionLastAccessedAt: Long = 0L
    private var _url: String = ""
    open var url: String
        get() = _url
        set(value) {
            _url = value
        }
    private var _name: String = ""
    open var name: String
        get() = _name
        set(value) {
            _name = value
        }
    var coverUrl: String = ""
        get() {
            ensureLoaded()
            return field
        }
        private set
    var data: String = ""
        get() {
            ensureLoaded()
            return field
        }
        protected set
    /**
     * Holds the metadata map together with its update timestamp, which toJson writes out as "ts".
     */
    private val metaDataCache = MetaDataCache<String, String>()

    override fun equals(other: Any?): Boolean {
        return other != null && other is BaseChannel && this.url == other.url && this.createdAt == other.createdAt
    }

    open fun describe(): String {
        // Feed channels take the first branch because reading coverUrl, data, isFrozen or
        // isEphemeral on them would throw.
        return if (isFeed()) "BaseChannel{createdAt=$createdAt, type=${getType()}, url='$url', name='$name', isDirty=$isDirty, _cachedMetaData=$metaDataCache, messageCollectionLastAccessedAt=$messageCollectionLastAccessedAt}"
        else "BaseChannel{createdAt=$createdAt, type=${getType()}, url='$url', name='$name', coverUrl='$coverUrl', data='$data', isFrozen=$isFrozen, isEphemeral=$isEphemeral, isDirty=$isDirty, _cachedMetaData=$metaDataCache, messageCollectionLastAccessedAt=$messageCollectionLastAccessedAt}"
    }

    /**
     * Writes into the given object and returns it, so a subclass can pass in an object that
     * already holds its own fields.
     */
    open fun toJson(obj: JsonObject = JsonObject()): JsonObject {
        obj.addProperty("channel_url", url)
        obj.addProperty("name", name)
        // Stored in seconds: a createdAt of 1234567 ms is written as 1234, and fromJson reads that
        // back as 1234000, so the part below one second is lost.
        obj.addProperty("created_at", createdAt / 1000)
        val meta = metaDataCache.getMap()
        // Metadata and its timestamp are written only together, and fromJson reads them only when
        // both keys exist, so the pair round-trips.
        if (meta.isNotEmpty()) {
            obj.add("metadata", JsonExtensions.toJsonObject(meta))
            obj.addProperty("ts", metaDataCache.getUpdatedAt())
        }
        if (messageCollectionLastAccessedAt > 0) {
            obj.putAny("message_collection_last_accessed_at", messageCollectionLastAccessedAt)
        }
        // Skipped for feed channels, whose getters for these fields throw.
        if (!isFeed()) {
            obj.addProperty("cover_url", coverUrl)
            obj.addProperty("data", data)
            obj.addProperty("freeze", isFrozen)
            obj.addProperty("is_ephemeral", isEphemeral)
        }
        return obj
    }

    override fun hashCode(): Int {
        return HashCodes.combinedHash(this.url, this.createdAt)
    }

    /**
     * A missing key resets its field to the default instead of keeping the old value. The metadata
     * cache and messageCollectionLastAccessedAt are left unchanged when their keys are absent.
     */
    open fun fromJson(obj: JsonObject) {
        url = obj.getAsOrNull<String>("channel_url") ?: ""
        name = obj.getAsOrNull<String>("name") ?: ""
        // Converts seconds to milliseconds; 1234 becomes 1234000.
        createdAt = (obj.getAsOrNull<Long>("created_at") ?: 0L) * 1000L
        coverUrl = obj.getAsOrNull<String>("cover_url") ?: ""
        data = obj.getAsOrNull<String>("data") ?: ""
        isFrozen = obj.getAsOrNull<Boolean>("freeze") ?: false
        isEphemeral = obj.getAsOrNull<Boolean>("is_ephemeral") ?: false
        if (obj.has("metadata") && obj.has("ts")) {
            val meta = obj.getAsOrNull<JsonObject>("metadata") ?: JsonObject()
            val metaData = LinkedHashMap<String, String>()
            // Entries whose value can't be read as a string are skipped.
            meta.entrySet().forEach { entry ->
                MapUtils.putIfNotNull(metaData, entry.key, entry.value.getAsOrNull<String>())
            }
            metaDataCache.set(metaData, obj.getAsOrNull<Long>("ts") ?: 0L)
        }
        obj.getAsOrNull<Long>("message_collection_last_accessed_at")?.let {
            messageCollectionLastAccessedAt = it
        }
    }

    companion object {
        private val converter = object : JsonConverter<BaseChannel>() {
            override fun fromJson(obj: JsonObject): BaseChannel? {
                // Without a channel_type the JSON can't be turned into a channel, so the result is
                // null.
                val type = obj.getAsOrNull<String>("channel_type") ?: return null
                val channelManager = ChatSdk.getChatMainChecked(false).channelManager
                // The concrete subclass is chosen from channel_type, and the channel manager
                // builds it from the whole object.
                return channelManager.channelEvents.createChannel(ChannelType.fromValue(type), obj, true, false) as BaseChannel
            }

            override fun toJson(instance: BaseChannel): JsonObject {
                return instance.toJson()
            }
        }

        private const val NOT_IN_ENGINE = "This channel is not attached to the chat engine."

        /**
         * Both this and deserialize go through the same converter; deserialize also accepts a null
         * array.
         */
        fun fromBytes(data: ByteArray): BaseChannel? = converter.deserialize(data)

        fun deserialize(data: ByteArray?): BaseChannel? = converter.deserialize(data)

        /** Turns channels into the stored bytes and back. */
        val serializer: JsonConverter<BaseChannel> get() = converter

        @Throws(NotSupportedException::class)
        private fun checkFeedChannel(type: ChannelType) {
            if (type == ChannelType.FEED) throw NotSupportedException("The Feed Channel doesn't support this.")
        }
    }

    fun deleteMetaDataKeys(keys: List<String>, updatedAt: Long) {
        // An empty list returns at once, so the cache and its timestamp stay as they are.
        if (keys.isEmpty()) return
        metaDataCache.update(keys, updatedAt)
    }

    @Throws(NotSupportedException::class)
    fun removeOperators(userIds: Collection<String>, listener: ErrorCallback?) {
        // The feed check comes first, so a feed channel throws before the empty-list shortcut.
        this.ensureLoaded()
        // Nothing to remove: the listener hears success with no request sent.
        if (userIds.isEmpty()) {
            listener.invokeWithTrace { it.onResult(null) }
            return
        }
        // Reading context throws NotSupportedException when the channel has no engine.
        val params = GroupChannelOperatorsRequest(isOpen(), url, userIds, context.currentUser)
        // Success reaches the listener as a null error, failure as the response's exception.
        context.requestQueue.send(params) { response ->
            when (response) {
                is ApiResult.Success -> listener.invokeWithTrace { it.onResult(null) }
                is ApiResult.Failure -> listener.invokeWithTrace { it.onResult(response.exception) }
            }
        }
    }

    @Throws(InterruptedException::class)
    fun awaitMessage(baseMessage: BaseMessage): Pair<BaseMessage?, SendbirdException?> {
        // Blocks the calling thread until the sender's callback counts the latch down. result is
        // assigned before countDown, so it holds a value once await returns.
        val lock = CountDownLatch(1)
        var result: Pair<BaseMessage?, SendbirdException?>? = null
        // A user message goes through updateUserMessageResult and a file message through
        // resendFileMessage. Any other type returns at once with an error and never waits.
        if (baseMessage is UserMessage) messageManager.updateUserMessageResult(this, baseMessage) { m, e ->
            result = Pair(m, e)
            lock.countDown()
        }
        else if (baseMessage is FileMessage) messageManager.resendFileMessage(this, baseMessage) { m, e ->
            result = Pair(m, e)
            lock.countDown()
        }
        else return Pair(null, NotSupportedException("Only user and file messages can be resent."))
        lock.await()
        return result!!
    }

    @Throws(NotSupportedException::class)
    fun sendFileMessage(params: FileMessageCreateParams, listener: FileProgressCallback?): FileMessage? {
        this.ensureLoaded()
        return sendFileMessageInternal(params.copy(), listener)
    }

    fun sendFileMessageInternal(params: FileMessageCreateParams, handler: ResultCallback?): FileMessage? {
        // Checked in this order, so a handler that is both a FileProgressCallback and a
        // CountCallback gets the progress wrapper. A null handler stays null.
        val tempHandler: ResultCallback? = when(handler) {
            is FileProgressCallback -> handler.wrapMessageListener()
            is CountCallback -> handler.wrapBatchListener()
            null -> null
            else -> handler.wrapRequestHandler()
        }
        // Calls the sender directly, without ensureLoaded; sendFileMessage does that check before
        // it delegates here.
        return this.messageManager.sendFileMessage(this, params, tempHandler)
    }

    @Throws(NotSupportedException::class)
    fun sendUserMessage(params: UserMessageCreateParams, handler: EventCallback?): UserMessage {
        this.ensureLoaded()
        return messageManager.sendUserMessage(this, params.copy()) { m, e -> handler.invokeWithTrace { it.onResult(m, e) } }
    }

    fun getPayload(): ByteArray? {
        // The converter's toJson calls this channel's toJson, so the stored bytes carry whatever
        // the subclass adds.
        return converter.serialize(this)
    }

    /** The bytes the local cache stores for this channel. */
    val serializedData: ByteArray?
        get() = getPayload()

    /** A short form for log lines: type and url. */
    fun summary(): String = "${getType()}(url='$url')"

    /**
     * The internal setters write the backing fields directly, bypassing any subclass override of
     * the open setters.
     */
    internal fun updateCreatedAt(createdAt: Long) {
        this._createdAt = createdAt
    }

    internal fun setNameInternal(name: String) {
        this._name = name
    }

    internal fun setUrlInternal(url: String) {
        this._url = url
    }

    @Throws(NotSupportedException::class)
    public fun translateUserMessage(userMessage: UserMessage, targetLanguages: List<String>, handler: EventCallback?) {
        this.ensureLoaded()
        messageManager.translateUserMessage(this, userMessage, targetLanguages) { s, e -> handler.invokeWithTrace { it.onResult(s, e) } }
    }

    @Throws(NotSupportedException::class)
    fun removeOperatorsFromOpen(userIds: Collection<String>, listener: ErrorCallback?) {
        this.ensureLoaded()
        if (userIds.isEmpty()) {
            listener.invokeWithTrace { it.onResult(null) }
            return
        }
        // Same flow as removeOperators, but built as an OpenChannelOperatorsRequest.
        val params = OpenChannelOperatorsRequest(isOpen(), url, userIds, context.currentUser)
        context.requestQueue.send(params) { response ->
            when (response) {
                is ApiResult.Success -> listener.invokeWithTrace { it.onResult(null) }
                is ApiResult.Failure -> listener.invokeWithTrace { it.onResult(response.exception) }
            }
        }
    }

    internal fun deleteMetaDataWithTs(metaDataMap: Map<String, String>, updatedAt: Long) {
        if (metaDataMap.isNotEmpty()) {
            // An empty map leaves the cache and its timestamp as they are; otherwise the entries
            // are merged into the cache under updatedAt.
            metaDataCache.putAll(metaDataMap, updatedAt)
        }
    }

    val channelType: ChannelType
        get() = getType()

    fun getType(): ChannelType {
        // Open is tested first, then feed; any other channel reports GROUP.
        return if (isOpen()) ChannelType.OPEN else if (isFeed()) ChannelType.FEED else ChannelType.GROUP
    }

    override fun toString(): String {
        // Unlike describe, this leaves out the type but includes operatorsUpdatedAt, and feed
        // channels again skip the fields whose getters throw.
        return if (isFeed()) "BaseChannel{createdAt=$createdAt, url='$url', name='$name', isDirty=$isDirty, _cachedMetaData=$metaDataCache, messageCollectionLastAccessedAt='$messageCollectionLastAccessedAt'}"
        else "BaseChannel{createdAt=$createdAt, url='$url', name='$name', coverUrl='$coverUrl', data='$data', isFrozen=$isFrozen, isEphemeral=$isEphemeral, isDirty=$isDirty, _cachedMetaData=$metaDataCache, operatorsUpdatedAt='$operatorsUpdatedAt', messageCollectionLastAccessedAt='$messageCollectionLastAccessedAt'}"
    }

    /**
     * Subclasses override this; the base channel reports NONE.
     */
    open val myRole: OperatorFilter
        get() = OperatorFilter.NONE

    /** The current user's role here, as a message the user sends carries it. */
    val currentUserRole: OperatorFilter
        get() = myRole

    internal fun isFeed(): Boolean {
        return this is FeedChannel
    }

    internal fun isGroup(): Boolean {
        return this is GroupChannel
    }

    fun isGroupOrFeed(): Boolean {
        return isGroup() || isFeed()
    }

    internal fun isOpen(): Boolean {
        return this is OpenChannel
    }

    val isOpenChannel: Boolean
        get() = isOpen()

    val isGroupChannel: Boolean
        get() = isGroup()

    internal fun isEnabledForMessages(): Boolean {
        // isFeed is tested before !isEphemeral so that a feed channel never reads isEphemeral,
        // whose getter would throw. The result is true for a feed channel or a non-ephemeral group
        // channel, and false for an open channel.
        return isGroupOrFeed() && (isFeed() || !isEphemeral)
    }

    /** Whether the message sync works on this channel (the channels whose messages are cached). */
    internal fun isSyncable(): Boolean = isEnabledForMessages()

    @JvmOverloads
    fun createBannedUserListQuery(limit: Int = 20): BannedUserListQuery {
        this.ensureLoaded()
        // Throws for feed channels through ensureLoaded; the limit defaults to 20.
        return BannedUserListQuery(BannedUserListQueryParams(getType(), this.url, limit))
    }

    @Synchronized
    open fun updateOperators(operators: List<User>, updateTs: Long): Boolean {
        // Accepts only strictly newer timestamps. With operatorsUpdatedAt at 100, a ts of 100
        // returns false, while 150 is stored and returns true. The method is synchronized so
        // concurrent calls can't both pass the check.
        if (updateTs <= operatorsUpdatedAt) return false
        this.operatorsUpdatedAt = updateTs
        return true
    }

    @Throws(NotSupportedException::class)
    public fun updateUserMessage(msgId: Long, params: UserMessageUpdateParams, handler: EventCallback?) {
        this.ensureLoaded()
        messageManager.updateUserMessage(this, msgId, params.copy()) { s, e -> handler.invokeWithTrace { it.onResult(s, e) } }
    }

    @Throws(NotSupportedException::class)
    public fun requestMessage(message: BaseMessage, listener: ErrorCallback?) {
        this.ensureLoaded()
        // Only the message's id is sent, and the listener receives just the error value.
        messageManager.deleteUserMessage(this, message.messageId) { e ->
            listener.invokeWithTrace { it.onResult(e) }
        }
    }

    public fun loadMessageById(messageId: Long, params: MessageListParams, handler: MessageListResultCallback?) {
        // There is no ensureLoaded here, so feed channels also reach the sender. Either.Left
        // carries the message id as the starting point.
        messageManager.loadMessages(this, Either.Left(messageId), params.copy()) { messages, error ->
            handler.invokeWithTrace { it.onResult(messages, error) }
        }
    }

    // Throws for feed channels, which don't support this operation.
    @Throws(NotSupportedException::class)
    fun ensureLoaded() {
        checkFeedChannel(getType())
    }
}
