package app.channel

import app.channel.query.ChannelListParams
import app.channel.query.GroupChannelCreateParams
import app.channel.query.GroupChannelUpdateParams
import app.channel.request.CoverFileChannelCreateRequest
import app.channel.request.CoverUrlChannelCreateRequest
import app.channel.request.DeleteChannelRequest
import app.channel.request.HideChannelRequest
import app.channel.request.InviteUsersRequest
import app.channel.request.LeaveChannelRequest
import app.channel.request.UpdateChannelRequest
import app.channel2.MarkAsReadCommand
import app.channel2.TypingEndCommand
import app.channel2.TypingStartCommand
import app.chat3.BaseMember
import app.chat3.MemberState
import app.chat3.MuteState
import app.channel.OperatorFilter as Role
import app.core2.ApiResult
import app.core2.ExecutorFactory
import app.core2.executeSafely
import app.core2.invokeWithTrace
import app.core3.ChatSdk
import app.message.BaseMessage
import app.message.MessageFactory
import app.message.send.MessageChunk
import app.chat4.SdkContext
import app.message.send.MessageSender
import app.network.ApiRequest
import app.request.operators.OpenChannelOperatorsRequest
import app.sync.ChannelCommandHandler
import app.core3.SortOrder
import channel.list.ChannelListOrder
import channel.list.GroupChannelListQuery
import chat.channel.events.ErrorCallback
import chat.channel.events.GroupChannelCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import moderation.BanMemberRequest
import moderation.BanRequest
import moderation.FreezeChannelRequest
import moderation.MuteMemberRequest
import moderation.MuteRequest

/**
 * A group channel of the current user: its members and state as the server last sent them, and
 * the operations on it (read and typing status, membership and moderation), sent through the
 * engine's request queue; messages are sent through [BaseChannel]'s operations. Instances are
 * shared per url by the engine's channel cache, so results and events update the object callers hold.
 */
class GroupChannel(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    messageManager: MessageSender,
    json: JsonObject,
) : BaseChannel(context, messageManager, channelManager, json) {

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
    var lastMessage: BaseMessage? = null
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
    val myMember: BaseMember? get() = getMember(context.currentUser?.userId)

    /** Time up to which the current user has read this channel (a discussing list's comments), 0 if never. */
    fun getMyLastRead(): Long = context.currentUser?.userId?.let { readReceipts[it] } ?: 0L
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
        json.get("last_message")?.takeIf { it.isJsonObject }?.let {
            lastMessage = MessageFactory.createMessageFromPayload(context, channelManager, it.asJsonObject.deepCopy(), url, ChannelType.GROUP)
        }
        json.get("read_receipt")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) -> readReceipts[k] = v.asLong }
    }

    internal fun updateOperators(json: JsonObject) {
        json.getAsJsonArray("operators")?.let { arr ->
            synchronized(_members) {
                operators.clear()
                arr.forEach { e -> e.asJsonObject.s("user_id")?.let { operators.add(it) } }
            }
            context.currentUser?.userId?.let { me -> myRole = if (me in operators) Role.OPERATOR else Role.NONE }
        }
    }

    /** The current user is a joined member, so the channel's messages reach it. */
    val isAccessible: Boolean get() = myMemberState == MemberState.JOINED

    /** Takes [message] as the last message when it is newer than the one held; true when it did. */
    @Synchronized
    fun setLastMessageIfNewer(message: BaseMessage): Boolean {
        if ((lastMessage?.createdAt ?: 0L) > message.createdAt) return false
        lastMessage = message
        return true
    }

    /** [setLastMessageIfNewer] for a message the engine just sent or updated. */
    fun updateLastMessage(message: BaseMessage): Boolean = setLastMessageIfNewer(message)

    /** The recent message an ephemeral channel's update must keep (the server leaves it out). */
    fun normalizeEphemeralChannel(): BaseMessage? = lastMessage

    internal fun onMessage(message: BaseMessage, mine: Boolean) {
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
        if (userId == context.currentUser?.userId) isMyMuted = muted
    }

    fun isMuted(userId: String): Boolean = synchronized(_members) { userId in mutedIds }

    /** Whether the current user is muted here. */
    fun isMuted(): Boolean = isMyMuted

    fun isOperator(userId: String): Boolean = synchronized(_members) { userId in operators }

    /** Members whose read time is before [message]'s creation and who did not send it. */
    fun getUnreadMemberCount(message: BaseMessage): Int =
        members.count { it.userId != message.sender?.userId && (readReceipts[it.userId] ?: 0L) < message.createdAt }

    // ------------------------------------------------------------------ read and typing status

    /** Tells the others the current user has read up to now; clears the unread count. */
    fun markAsRead(handler: ErrorCallback?) {
        context.requestQueue.sendCommand(false, MarkAsReadCommand(url)) { response ->
            when (response) {
                is ApiResult.Success -> {
                    unreadMessageCount = 0
                    unreadMentionCount = 0
                    context.currentUser?.userId?.let {
                        readReceipts[it] = response.value.json.l("ts") ?: System.currentTimeMillis()
                    }
                    channelManager.channelDataSource.upsertChannel(this)
                    handler.invokeWithTrace { it.onResult(null) }
                }
                is ApiResult.Failure -> handler.invokeWithTrace { it.onResult(response.error) }
            }
        }
    }

    fun startTyping() {
        context.requestQueue.sendCommand(false, TypingStartCommand(url, System.currentTimeMillis()), null)
    }

    fun endTyping() {
        context.requestQueue.sendCommand(false, TypingEndCommand(url, System.currentTimeMillis()), null)
    }

    // ------------------------------------------------------------------ membership and moderation

    /**
     * Sends [request]; on success [onSuccess] applies the server's answer to this channel, the
     * channel cache takes the channel, and [handler] gets null; else [handler] gets the server's error.
     */
    private fun send(request: ApiRequest, handler: ErrorCallback?, onSuccess: (JsonObject) -> Unit) {
        context.requestQueue.send(request) { response ->
            when (response) {
                is ApiResult.Success -> {
                    onSuccess(response.value)
                    channelManager.channelDataSource.upsertChannel(this)
                    handler.invokeWithTrace { it.onResult(null) }
                }
                is ApiResult.Failure -> handler.invokeWithTrace { it.onResult(response.error) }
            }
        }
    }

    /** Takes the channel the server answered with, when the answer is one. */
    private fun takeAnswer(answer: JsonObject) {
        if (answer.has("channel_url")) fromJson(answer)
    }

    /** The channel as the server has it now. */
    fun refresh(handler: ErrorCallback?) {
        executor.executeSafely {
            val e = try {
                channelManager.fetch<GroupChannel>(ChannelType.GROUP, url)
                null
            } catch (e: SendbirdException) {
                e
            }
            handler.invokeWithTrace { it.onResult(e) }
        }
    }

    fun invite(userIds: List<String>, handler: ErrorCallback?) =
        send(InviteUsersRequest(url, userIds), handler, ::takeAnswer)

    /** The current user leaves: the channel leaves the engine's cache. */
    fun leave(handler: ErrorCallback?) {
        context.requestQueue.send(LeaveChannelRequest(url, context.currentUser)) { response ->
            when (response) {
                is ApiResult.Success -> {
                    myMemberState = MemberState.NONE
                    context.currentUser?.userId?.let { removeMember(it) }
                    channelManager.channelDataSource.deleteChannelByUrl(url)
                    handler.invokeWithTrace { it.onResult(null) }
                }
                is ApiResult.Failure -> handler.invokeWithTrace { it.onResult(response.error) }
            }
        }
    }

    /** Hides the channel from the current user's list; a new message shows it again when [allowAutoUnhide]. */
    fun hide(hidePreviousMessages: Boolean, allowAutoUnhide: Boolean, handler: ErrorCallback?) =
        send(HideChannelRequest(url, hidePreviousMessages, allowAutoUnhide, context.currentUser), handler) {
            hiddenState = if (allowAutoUnhide) HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE else HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE
        }

    fun freeze(handler: ErrorCallback?) = send(FreezeChannelRequest(url, true), handler) { isFrozen = true }

    fun unfreeze(handler: ErrorCallback?) = send(FreezeChannelRequest(url, false), handler) { isFrozen = false }

    /** Bans [userId] for [seconds] (-1: until unbanned); a banned user is no longer a member. */
    fun banUser(userId: String, description: String?, seconds: Int, handler: ErrorCallback?) =
        send(BanRequest(false, url, userId, description, seconds), handler) { removeMember(userId) }

    fun unbanUser(userId: String, handler: ErrorCallback?) =
        send(BanMemberRequest(false, url, userId), handler) {}

    /** Mutes [userId] for [seconds] (-1: until unmuted): the server refuses the user's messages. */
    fun muteUser(userId: String, description: String?, seconds: Int, handler: ErrorCallback?) =
        send(MuteRequest(false, url, userId, description, seconds), handler) { onMuted(userId, true) }

    fun unmuteUser(userId: String, handler: ErrorCallback?) =
        send(MuteMemberRequest(false, url, userId), handler) { onMuted(userId, false) }

    fun addOperators(userIds: Collection<String>, handler: ErrorCallback?) {
        if (userIds.isEmpty()) {
            handler.invokeWithTrace { it.onResult(null) }
            return
        }
        send(OpenChannelOperatorsRequest(false, url, userIds, context.currentUser), handler) {
            synchronized(_members) { operators.addAll(userIds) }
            if (context.currentUser?.userId in userIds) myRole = Role.OPERATOR
        }
    }

    /** Changes the channel's properties (an operator's action); [handler] gets the channel as changed. */
    fun updateChannel(params: GroupChannelUpdateParams, handler: GroupChannelCallback?) {
        context.requestQueue.send(UpdateChannelRequest(url, params)) { response ->
            when (response) {
                is ApiResult.Success -> {
                    takeAnswer(response.value)
                    channelManager.channelDataSource.upsertChannel(this)
                    handler.invokeWithTrace { it.onResult(this, null) }
                }
                is ApiResult.Failure -> handler.invokeWithTrace { it.onResult(null, response.error) }
            }
        }
    }

    /** Deletes the channel (an operator's action): it leaves the engine's cache. */
    fun delete(handler: ErrorCallback?) {
        context.requestQueue.send(DeleteChannelRequest(url)) { response ->
            when (response) {
                is ApiResult.Success -> {
                    channelManager.channelDataSource.deleteChannelByUrl(url)
                    handler.invokeWithTrace { it.onResult(null) }
                }
                is ApiResult.Failure -> handler.invokeWithTrace { it.onResult(response.error) }
            }
        }
    }

    override fun equals(other: Any?): Boolean = other is GroupChannel && other.url == url
    override fun hashCode(): Int = url.hashCode()
    override fun toString(): String = "GroupChannel(url='$url', name='$name', members=${memberCount})"

    companion object {
        /** Where channel fetches run, off the caller's thread. */
        private val executor by lazy { ExecutorFactory.newCachedPool("gc-fetch") }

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

        /** A channel by url, fetched from the server into the engine's channel cache. */
        @JvmStatic
        fun getChannel(channelUrl: String, handler: GroupChannelCallback?) {
            val channelManager = ChatSdk.getChatMainChecked(false).channelCommandHandler
            val task = ChannelFetchTask(channelManager, ChannelType.GROUP, false, channelUrl, false, handler)
            executor.executeSafely { task() }
        }

        /**
         * Creates a channel of the current user and the params' users (a distinct channel of the
         * same members is reused); the channel cache takes it.
         */
        @JvmStatic
        fun createChannel(params: GroupChannelCreateParams, handler: GroupChannelCallback?) {
            val main = ChatSdk.getChatMainChecked(false)
            val coverImage = params.coverImage
            val request = if (coverImage != null) CoverFileChannelCreateRequest(params.copy(), coverImage, main.context.currentUser)
            else CoverUrlChannelCreateRequest(params.copy(), params.coverUrl, main.context.currentUser)
            val callback = handler?.let { GroupChannelFetchCallback(main.channelCommandHandler, it) }
            main.requestQueue.send(request) { response -> callback?.onResult(response) }
        }

        /** A query of the current user's channels with [params]' filters and order. */
        @JvmStatic
        @JvmOverloads
        fun createMyGroupChannelListQuery(params: ChannelListParams = ChannelListParams()): GroupChannelListQuery {
            val main = ChatSdk.getChatMainChecked(false)
            return GroupChannelListQuery(main.context, main.channelCommandHandler, params)
        }
    }
}

private fun JsonObject.s(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.b(k: String): Boolean? = get(k)?.takeIf { it.isJsonPrimitive }?.asBoolean
private fun JsonObject.l(k: String): Long? = get(k)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asLong }.getOrNull() }
