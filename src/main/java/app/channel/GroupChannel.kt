package app.channel

import app.channel2.MarkAsReadCommand
import app.channel2.TypingEndCommand
import app.channel2.TypingStartCommand
import app.chat3.BaseMember
import app.chat3.MemberState
import app.chat3.MuteState
import app.channel.OperatorFilter as Role
import app.command.CommandType
import app.core3.ChatClient
import app.core3.ChatMessage
import app.core3.ChatSdk
import app.message.BaseMessage
import app.message.send.MessageChunk
import app.chat4.SdkContext
import app.message.send.MessageSender
import app.sync.ChannelCommandHandler
import app.core3.SortOrder
import channel.list.ChannelListOrder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import exception.InvalidArgumentException
import exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import net.rentarex.ChannelEndpoint

/**
 * A group channel of the current user: its members and state as the server last sent them, and
 * the operations on it (send, update, delete and resend messages, read and typing status,
 * membership and moderation). Instances are shared per url within a client, so events update the
 * object callers hold.
 */
class GroupChannel private constructor(
    context: SdkContext?,
    messageManager: MessageSender?,
    channelManager: ChannelCommandHandler?,
    private val chatClient: ChatClient?,
    json: JsonObject,
) : BaseChannel(context, messageManager, channelManager, json) {
    /** A channel of the chat client ([ChatSdk]). */
    internal constructor(client: ChatClient, json: JsonObject) : this(null, null, null, client, json)

    /** A channel of the engine, made by its channel cache. */
    constructor(context: SdkContext, channelManager: ChannelCommandHandler, messageManager: MessageSender, obj: JsonObject) :
        this(context, messageManager, channelManager, null, obj)

    private val client: ChatClient get() = chatClient ?: ChatSdk.client

    var customType: String = ""
        private set
    var isDistinct: Boolean = false
        private set
    var isPublic: Boolean = false
        private set
    var unreadMessageCount: Int = 0
        internal set
    var unreadMentionCount: Int = 0
        internal set
    var isSuper: Boolean = false
        private set
    var isBroadcastChannel: Boolean = false
        private set
    var isExclusive: Boolean = false
        private set
    var hiddenState: HiddenState = HiddenState.UNHIDDEN
        private set
    /** The current user's membership here (joined, invited …). */
    var myMemberState: MemberState = MemberState.NONE
        internal set
    /** When the current user was invited, as the server gives it; 0 when not. */
    var invitedAt: Long = 0L
        internal set
    override var myRole: Role = Role.NONE
        private set
    var isMyMuted: Boolean = false
        private set
    var lastMessage: ChatMessage? = null
        internal set
    var typingUsers: List<BaseMember> = emptyList()
        internal set
    private val _members = LinkedHashMap<String, BaseMember>()
    private val operators = LinkedHashSet<String>()
    private val mutedIds = LinkedHashSet<String>()
    /** user id -> time up to which that member has read this channel. */
    val readReceipts: MutableMap<String, Long> = ConcurrentHashMap()

    val members: List<BaseMember> get() = synchronized(_members) { _members.values.toList() }

    /** The engine's name for [isSuper]: a super channel's members are not all known here. */
    val isWatching: Boolean get() = isSuper

    internal fun setHiddenState(state: HiddenState) {
        hiddenState = state
    }

    internal fun setBroadcast(broadcast: Boolean) {
        isBroadcastChannel = broadcast
    }

    /** The member with [userId]; null for no id or no such member. */
    fun getMember(userId: String?): BaseMember? = userId?.let { synchronized(_members) { _members[it] } }

    fun hasMember(userId: String?): Boolean = getMember(userId) != null

    fun findMember(userId: String?): BaseMember? = getMember(userId)

    /** The current user as a member of this channel. */
    val myMember: BaseMember? get() = getMember(client.currentUser?.userId)
    val memberCount: Int get() = synchronized(_members) { _members.size }
    val isOperator: Boolean get() = myRole == Role.OPERATOR
    val myMutedState: MuteState get() = if (isMyMuted) MuteState.MUTED else MuteState.UNMUTED

    /** The range of this channel's messages the local cache holds. */
    var messageChunk: MessageChunk? = null
        internal set

    /** The pinned message the channel shows, as the message sync last saw it. */
    var lastPinnedMessage: BaseMessage? = null
        internal set

    init {
        fromJson(json)
    }

    override fun fromJson(obj: JsonObject) {
        super.fromJson(obj)
        update(obj)
    }

    override fun toJson(obj: JsonObject): JsonObject = super.toJson(obj).apply {
        addProperty("channel_type", ChannelType.GROUP.value)
        addProperty("custom_type", customType)
        addProperty("is_distinct", isDistinct)
        addProperty("is_public", isPublic)
        addProperty("is_super", isSuper)
        addProperty("is_broadcast", isBroadcastChannel)
        addProperty("is_exclusive", isExclusive)
        addProperty("hidden_state", hiddenState.value)
        addProperty("member_state", myMemberState.value)
        addProperty("my_role", myRole.value)
        addProperty("is_muted", isMyMuted)
        addProperty("unread_message_count", unreadMessageCount)
        addProperty("unread_mention_count", unreadMentionCount)
        add("members", JsonArray().apply { members.forEach { add(it.toJson()) } })
    }

    /** Takes [chunk] as the cached range, or merges it into the one held; true when that changed. */
    @Synchronized
    fun cacheMessageChunk(chunk: MessageChunk?): Boolean {
        if (chunk == null) return false
        val current = messageChunk
        if (current == null) {
            messageChunk = chunk
            return true
        }
        return current.merge(chunk)
    }

    /** Merges each fetched chunk into the cached range; true when the range changed. */
    fun shouldFetchChunks(chunks: List<MessageChunk>): Boolean =
        chunks.fold(false) { changed, chunk -> cacheMessageChunk(chunk) || changed }

    /** Gives [sender] the profile its member entry in this channel holds now. */
    fun applyMemberInfo(sender: BaseMember) {
        getMember(sender.userId)?.let { sender.update(it) }
    }

    /** Forgets the cached message range (the channel's messages left the local cache). */
    @Synchronized
    fun flush() {
        messageChunk = null
    }

    internal fun update(json: JsonObject) {
        json.s("name")?.let { name = it }
        json.s("custom_type")?.let { customType = it }
        json.s("data")?.let { data = it }
        json.b("is_distinct")?.let { isDistinct = it }
        json.b("is_public")?.let { isPublic = it }
        json.b("freeze")?.let { isFrozen = it }
        json.l("created_at")?.let { createdAt = it * 1000 }
        json.l("unread_message_count")?.let { unreadMessageCount = it.toInt() }
        json.l("unread_mention_count")?.let { unreadMentionCount = it.toInt() }
        json.b("is_super")?.let { isSuper = it }
        json.b("is_broadcast")?.let { isBroadcastChannel = it }
        json.b("is_exclusive")?.let { isExclusive = it }
        json.s("hidden_state")?.let { hiddenState = HiddenState.fromValue(it) }
        json.s("member_state")?.let { myMemberState = MemberState.fromValue(it) }
        json.l("invited_at")?.let { invitedAt = it }
        json.s("my_role")?.let { myRole = Role.fromValue(it) }
        json.b("is_muted")?.let { isMyMuted = it }
        json.getAsJsonArray("members")?.let { arr ->
            synchronized(_members) {
                _members.clear()
                mutedIds.clear()
                arr.forEach { e ->
                    val o = e.asJsonObject
                    val m = BaseMember(null, o)
                    _members[m.userId] = m
                    if (o.b("is_muted") == true) mutedIds.add(m.userId)
                }
            }
        }
        updateOperators(json)
        json.get("last_message")?.takeIf { it.isJsonObject }?.let { lastMessage = ChatMessage(it.asJsonObject.deepCopy().apply { addProperty("channel_url", url) }) }
        json.get("read_receipt")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) -> readReceipts[k] = v.asLong }
    }

    internal fun updateOperators(json: JsonObject) {
        json.getAsJsonArray("operators")?.let { arr ->
            synchronized(_members) {
                operators.clear()
                arr.forEach { e -> e.asJsonObject.s("user_id")?.let { operators.add(it) } }
            }
            client.currentUser?.userId?.let { me -> myRole = if (me in operators) Role.OPERATOR else Role.NONE }
        }
    }

    /** The current user is a joined member, so the channel's messages reach it. */
    val isAccessible: Boolean get() = myMemberState == MemberState.JOINED

    /** Takes [message] as the last message when it is newer than the one held; true when it did. */
    @Synchronized
    fun setLastMessageIfNewer(message: BaseMessage): Boolean {
        if ((lastMessage?.createdAt ?: 0L) > message.createdAt) return false
        lastMessage = ChatMessage(message.toJsonObject().apply { addProperty("channel_url", url) })
        return true
    }

    /** [setLastMessageIfNewer] for a message the engine just sent or updated. */
    fun updateLastMessage(message: BaseMessage): Boolean = setLastMessageIfNewer(message)

    /** The recent message an ephemeral channel's update must keep (the server leaves it out). */
    fun normalizeEphemeralChannel(): ChatMessage? = lastMessage

    internal fun onMessage(message: ChatMessage, mine: Boolean) {
        if ((lastMessage?.createdAt ?: 0L) <= message.createdAt) lastMessage = message
        if (!mine) unreadMessageCount++
    }

    internal fun addMember(user: BaseMember) = synchronized(_members) { _members[user.userId] = user }

    private var membersChangedAt = 0L

    /** Adds [user] from a member event at [ts]; an event older than the last one applied is dropped. */
    internal fun addMember(user: BaseMember, ts: Long) {
        synchronized(_members) {
            if (ts < membersChangedAt) return
            membersChangedAt = ts
        }
        addMember(user)
    }

    internal fun removeMember(userId: String) = synchronized(_members) { _members.remove(userId); operators.remove(userId) }

    internal fun onMuted(userId: String, muted: Boolean) {
        synchronized(_members) { if (muted) mutedIds.add(userId) else mutedIds.remove(userId) }
        if (userId == client.currentUser?.userId) isMyMuted = muted
    }

    fun isMuted(userId: String): Boolean = synchronized(_members) { userId in mutedIds }

    /** Whether the current user is muted here. */
    fun isMuted(): Boolean = isMyMuted

    fun isOperator(userId: String): Boolean = synchronized(_members) { userId in operators }

    /** Members whose read time is before [message]'s creation and who did not send it. */
    fun getUnreadMemberCount(message: ChatMessage): Int =
        members.count { it.userId != message.sender?.userId && (readReceipts[it.userId] ?: 0L) < message.createdAt }

    // ------------------------------------------------------------------ messages

    /**
     * Sends a user message. The returned message is PENDING; the callback gets it SUCCEEDED with
     * the server's id, or FAILED with the error (a connection failure leaves it resendable).
     */
    @JvmOverloads
    fun sendUserMessage(text: String, data: String? = null, customType: String? = null, callback: MessageCallback? = null): ChatMessage {
        val body = JsonObject().apply {
            addProperty("channel_url", url)
            addProperty("message", text)
            data?.let { addProperty("data", it) }
            customType?.let { addProperty("custom_type", it) }
        }
        return sendMessage(CommandType.MESG, body, callback)
    }

    /** Sends a file message for a file already uploaded at [fileUrl]. */
    @JvmOverloads
    fun sendFileMessage(fileUrl: String, fileName: String, mimeType: String, size: Long, callback: MessageCallback? = null): ChatMessage {
        if (fileUrl.isBlank()) {
            val e = InvalidArgumentException("At least one of file or fileUrl in FileMessageCreateParams should be set.")
            return failedLocal(CommandType.FILE, JsonObject(), e, callback)
        }
        val body = JsonObject().apply {
            addProperty("channel_url", url)
            addProperty("url", fileUrl)
            addProperty("name", fileName)
            addProperty("type", mimeType)
            addProperty("size", size)
        }
        return sendMessage(CommandType.FILE, body, callback)
    }

    private fun sendMessage(type: CommandType, body: JsonObject, callback: MessageCallback?): ChatMessage {
        val reqId = client.nextRequestId()
        body.addProperty("req_id", reqId)
        val pending = ChatMessage(body.deepCopy().apply {
            addProperty("type", type.name)
            client.currentUser?.let { add("user", it.toJson()) }
            if (type == CommandType.FILE) add("file", JsonObject().apply {
                addProperty("url", body.s("url")); addProperty("name", body.s("name"))
                addProperty("type", body.s("type")); addProperty("size", body.l("size") ?: 0L)
            })
        })
        pendingBodies[reqId] = type to body
        client.send(type, body) { answer, e ->
            if (answer != null) {
                pendingBodies.remove(reqId)
                pending.takeFrom(ChatMessage(answer))
                onMessage(pending, mine = true)
                callback?.onResult(pending, null)
            } else {
                pending.sendingStatus = ChatMessage.SendingStatus.FAILED
                pending.errorCode = e?.code ?: 0
                if (!pending.isResendable) pendingBodies.remove(reqId)
                callback?.onResult(pending, e)
            }
        }
        return pending
    }

    private fun failedLocal(type: CommandType, body: JsonObject, e: SendbirdException, callback: MessageCallback?): ChatMessage {
        val m = ChatMessage(body.apply { addProperty("type", type.name); addProperty("channel_url", url) })
        m.sendingStatus = ChatMessage.SendingStatus.FAILED
        m.errorCode = e.code
        client.runCallback { callback?.onResult(m, e) }
        return m
    }

    private val pendingBodies = ConcurrentHashMap<String, Pair<CommandType, JsonObject>>()

    /** Sends a failed message again under the same request id; only resendable failures may be. */
    fun resendMessage(failed: ChatMessage, callback: MessageCallback?): ChatMessage {
        val entry = pendingBodies[failed.requestId]
        if (!failed.isResendable || entry == null) {
            client.runCallback { callback?.onResult(failed, InvalidArgumentException("The message is not resendable.")) }
            return failed
        }
        failed.sendingStatus = ChatMessage.SendingStatus.PENDING
        client.send(entry.first, entry.second.deepCopy()) { answer, e ->
            if (answer != null) {
                pendingBodies.remove(failed.requestId)
                failed.takeFrom(ChatMessage(answer))
                onMessage(failed, mine = true)
                callback?.onResult(failed, null)
            } else {
                failed.sendingStatus = ChatMessage.SendingStatus.FAILED
                failed.errorCode = e?.code ?: 0
                callback?.onResult(failed, e)
            }
        }
        return failed
    }

    fun updateUserMessage(messageId: Long, text: String?, data: String?, customType: String?, callback: MessageCallback?) {
        val body = JsonObject().apply {
            addProperty("channel_url", url)
            addProperty("msg_id", messageId)
            text?.let { addProperty("message", it) }
            data?.let { addProperty("data", it) }
            customType?.let { addProperty("custom_type", it) }
        }
        client.send(CommandType.MEDI, body) { answer, e -> callback?.onResult(answer?.let { ChatMessage(it) }, e) }
    }

    fun deleteMessage(messageId: Long, callback: CompletionCallback?) {
        client.async<Unit>({ _, e -> callback?.onComplete(e) }) {
            client.api("DELETE", "$path/messages/$messageId", null)
        }
    }

    /** Messages before [timestamp] (newest last), at most [limit]. */
    fun getPreviousMessages(timestamp: Long, limit: Int, callback: MessageListCallback?) {
        client.async<List<ChatMessage>>({ list, e -> callback?.onResult(list, e) }) {
            client.api("GET", "$path/messages", null, mapOf("message_ts" to timestamp.toString(), "prev_limit" to limit.toString(), "next_limit" to "0"))
                .getAsJsonArray("messages").map { ChatMessage(it.asJsonObject) }
        }
    }

    /** Tells the others the current user has read up to now; clears the unread count. */
    fun markAsRead(callback: CompletionCallback?) {
        client.send(MarkAsReadCommand(url)) { answer, e ->
            if (answer != null) {
                unreadMessageCount = 0
                client.currentUser?.userId?.let { readReceipts[it] = answer.l("ts") ?: System.currentTimeMillis() }
            }
            callback?.onComplete(e)
        }
    }

    fun startTyping() {
        client.send(TypingStartCommand(url, System.currentTimeMillis()))
    }

    fun endTyping() {
        client.send(TypingEndCommand(url, System.currentTimeMillis()))
    }

    // ------------------------------------------------------------------ membership and moderation

    private val path get() = ChannelEndpoint.GROUPCHANNELS_CHANNELURL.format(ChatClient.enc(url))

    fun refresh(callback: CompletionCallback?) = call("GET", path, null, callback)

    fun inviteWithUserIds(userIds: List<String>, callback: CompletionCallback?) =
        call("POST", "$path/invite", JsonObject().apply { add("user_ids", userIds.toJsonArray()) }, callback)

    fun leave(callback: CompletionCallback?) {
        client.async<Unit>({ _, e ->
            if (e == null) client.channels.remove(url)
            callback?.onComplete(e)
        }) { client.api("PUT", "$path/leave", JsonObject()) }
    }

    fun freeze(callback: CompletionCallback?) = call("PUT", "$path/freeze", JsonObject().apply { addProperty("freeze", true) }, callback)

    fun unfreeze(callback: CompletionCallback?) = call("PUT", "$path/freeze", JsonObject().apply { addProperty("freeze", false) }, callback)

    fun banUser(userId: String, description: String?, seconds: Int, callback: CompletionCallback?) =
        call("POST", "$path/ban", JsonObject().apply {
            addProperty("user_id", userId); description?.let { addProperty("description", it) }; addProperty("seconds", seconds)
        }, callback, refresh = false)

    fun unbanUser(userId: String, callback: CompletionCallback?) =
        call("DELETE", "$path/ban/${ChatClient.enc(userId)}", null, callback, refresh = false)

    fun muteUser(userId: String, description: String?, seconds: Int, callback: CompletionCallback?) =
        call("POST", "$path/mute", JsonObject().apply {
            addProperty("user_id", userId); description?.let { addProperty("description", it) }; addProperty("seconds", seconds)
        }, callback, refresh = false)

    fun unmuteUser(userId: String, callback: CompletionCallback?) =
        call("DELETE", "$path/mute/${ChatClient.enc(userId)}", null, callback, refresh = false)

    fun addOperators(userIds: List<String>, callback: CompletionCallback?) =
        call("POST", "$path/operators", JsonObject().apply { add("operator_ids", userIds.toJsonArray()) }, callback, refresh = false)

    fun removeOperators(userIds: List<String>, callback: CompletionCallback?) {
        client.async<Unit>({ _, e -> callback?.onComplete(e) }) {
            client.api("DELETE", "$path/operators", null, mapOf("operator_ids" to userIds.joinToString(",")))
        }
    }

    fun updateChannel(name: String?, data: String?, customType: String?, callback: CompletionCallback?) =
        call("PUT", path, JsonObject().apply {
            name?.let { addProperty("name", it) }; data?.let { addProperty("data", it) }; customType?.let { addProperty("custom_type", it) }
        }, callback)

    fun delete(callback: CompletionCallback?) {
        client.async<Unit>({ _, e ->
            if (e == null) client.channels.remove(url)
            callback?.onComplete(e)
        }) { client.api("DELETE", path, null) }
    }

    private fun call(method: String, p: String, body: JsonObject?, callback: CompletionCallback?, refresh: Boolean = true) {
        client.async<Unit>({ _, e -> callback?.onComplete(e) }) {
            val answer = client.api(method, p, body)
            if (refresh && answer.has("channel_url")) update(answer)
        }
    }

    override fun equals(other: Any?): Boolean = other is GroupChannel && other.url == url
    override fun hashCode(): Int = url.hashCode()
    override fun toString(): String = "GroupChannel(url='$url', name='$name', members=${memberCount})"

    fun interface MessageCallback { fun onResult(message: ChatMessage?, e: SendbirdException?) }
    fun interface MessageListCallback { fun onResult(messages: List<ChatMessage>?, e: SendbirdException?) }
    fun interface CompletionCallback { fun onComplete(e: SendbirdException?) }
    fun interface ChannelCallback { fun onResult(channel: GroupChannel?, e: SendbirdException?) }
    fun interface ChannelListCallback { fun onResult(channels: List<GroupChannel>?, e: SendbirdException?) }

    /** Filters and order of a list of the current user's channels; [next] pages on. */
    class ListQuery internal constructor(private val client: ChatClient) {
        var limit: Int = 20
        var customTypes: List<String>? = null
        var nameContains: String? = null
        var channelUrls: List<String>? = null
        var membersExactlyIn: List<String>? = null
        var membersIncludeIn: List<String>? = null
        /** "AND": every listed user is a member; "OR": any of them. */
        var membersIncludeQueryType: String = "AND"
        var includeEmpty: Boolean = true
        var unreadOnly: Boolean = false
        /** "latest_last_message", "chronological" or "channel_name_alphabetical". */
        var order: String = "latest_last_message"
        private var token: String? = ""
        var isLoading: Boolean = false
            private set
        val hasNext: Boolean get() = token != null

        fun next(callback: ChannelListCallback?) {
            val t = token
            if (t == null) {
                client.runCallback { callback?.onResult(emptyList(), null) }
                return
            }
            if (isLoading) {
                client.runCallback { callback?.onResult(null, exception.QueryInProgressException()) }
                return
            }
            isLoading = true
            val me = client.currentUser?.userId ?: ""
            client.async<List<GroupChannel>>({ list, e -> isLoading = false; callback?.onResult(list, e) }) {
                val answer = client.api("GET", ChannelEndpoint.USERS_USERID_MYGROUPCHANNELS.format(ChatClient.enc(me)), null, mapOf(
                    "limit" to limit.toString(),
                    "token" to t,
                    "custom_types" to customTypes?.joinToString(","),
                    "name_contains" to nameContains,
                    "channel_urls" to channelUrls?.joinToString(","),
                    "members_exactly_in" to membersExactlyIn?.joinToString(","),
                    "members_include_in" to membersIncludeIn?.joinToString(","),
                    "query_type" to membersIncludeQueryType,
                    "show_empty" to includeEmpty.toString(),
                    "unread_filter" to if (unreadOnly) "unread_message" else "all",
                    "order" to order,
                    "show_member" to "true",
                ))
                token = answer.s("next")?.takeIf { it.isNotEmpty() }
                answer.getAsJsonArray("channels").map { client.upsertChannel(it.asJsonObject) }
            }
        }
    }

    companion object {
        /**
         * Orders two channels as [order] lists them, ascending; [sortOrder] DESC reverses it (newest
         * or highest first). Metadata order compares equal: these channels carry no metadata.
         */
        @JvmStatic
        fun compare(a: GroupChannel, b: GroupChannel, order: ChannelListOrder, sortOrder: SortOrder): Int {
            val ascending = when (order) {
                ChannelListOrder.CHRONOLOGICAL -> a.createdAt.compareTo(b.createdAt)
                ChannelListOrder.LATEST_LAST_MESSAGE ->
                    (a.lastMessage?.createdAt ?: a.createdAt).compareTo(b.lastMessage?.createdAt ?: b.createdAt)
                ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> a.name.compareTo(b.name, ignoreCase = true)
                ChannelListOrder.METADATA_VALUE_ALPHABETICAL -> 0
            }
            return if (sortOrder == SortOrder.DESC) -ascending else ascending
        }

        /** A channel by url, fetched from the server (and cached). */
        @JvmStatic
        fun getChannel(url: String, callback: ChannelCallback?) = getChannel(ChatSdk.client, url, callback)

        @JvmStatic
        fun getChannel(client: ChatClient, url: String, callback: ChannelCallback?) {
            client.async<GroupChannel>({ ch, e -> callback?.onResult(ch, e) }) {
                client.upsertChannel(client.api("GET", ChannelEndpoint.GROUPCHANNELS_CHANNELURL.format(ChatClient.enc(url)), null))
            }
        }

        /** Creates a channel of the current user and [userIds]; a distinct channel of the same members is reused. */
        @JvmStatic
        @JvmOverloads
        fun createChannel(
            client: ChatClient = ChatSdk.client, userIds: List<String>, name: String? = null, isDistinct: Boolean = false,
            customType: String? = null, data: String? = null, callback: ChannelCallback?,
        ) {
            client.async<GroupChannel>({ ch, e -> callback?.onResult(ch, e) }) {
                client.upsertChannel(client.api("POST", ChannelEndpoint.GROUPCHANNELS.publicUrl(), JsonObject().apply {
                    add("user_ids", userIds.toJsonArray())
                    name?.let { addProperty("name", it) }
                    addProperty("is_distinct", isDistinct)
                    customType?.let { addProperty("custom_type", it) }
                    data?.let { addProperty("data", it) }
                }))
            }
        }

        @JvmStatic
        @JvmOverloads
        fun createMyGroupChannelListQuery(client: ChatClient = ChatSdk.client): ListQuery = ListQuery(client)
    }
}

private fun List<String>.toJsonArray() = JsonArray().also { a -> forEach { a.add(it) } }
private fun JsonObject.s(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.b(k: String): Boolean? = get(k)?.takeIf { it.isJsonPrimitive }?.asBoolean
private fun JsonObject.l(k: String): Long? = get(k)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asLong }.getOrNull() }
