package app.sync

import android.content.Context
import app.cache.CacheCollection
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.HiddenState
import app.channel.OpenChannel
import app.channel.query.ChannelListParams
import app.changelog.ChunkListSyncState
import app.changelog.SyncStage
import app.channel2.PollCommand
import app.channel2.VoteCommand
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import app.channel2.DeliveryCommand
import app.channel2.MessageReceiptCommand
import app.channel2.ReadAckCommand
import app.channel2.ReadSyncCommand
import app.channel2.ReceivedDeleteMessageCommand
import app.channel2.ReceivedThreadInfoCommand
import app.channel2.ReceivedUpdateMessageCommand
import app.channel2.SyncEventCommand
import app.channel2.UserEventCommand
import app.chat3.Member
import app.chat3.MemberState
import app.chat3.RestrictedUser
import app.chat3.RestrictionType
import app.command.CommandType
import app.core2.getAsOrNull
import app.event.UserEvent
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
import app.message.send.MessageSyncManager
import channel.list.GroupChannelListQuery
import chat.channel.events.BaseChannelHandler
import chat.channel.events.GroupChannelHandler
import chat.channel.events.OpenChannelHandler
import com.google.gson.JsonArray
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
        val message = MessageFactory.createMessageFromCommand(context, this, command as? Command)
            ?: throw SendbirdException("Failed to parse the updated message.", SendbirdException.ERR_MALFORMED_DATA)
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
        // The channel list the sync keeps is the default one; once its query sync completed, a
        // connect runs only its channel changelogs (token kept in the prefs).
        (channelDataSource.channelSyncManager as? ChannelSyncManager)
            ?.createChannelSync(GroupChannelListQuery(context, this, ChannelListParams()))
        channelDataSource.onConnected()
        channelDataSource.startWithDefaultWorkers()
        // Message changelogs (with the chunks held) for each cached channel.
        (channelDataSource.getMessageSyncManager() as? MessageSyncManager)?.let { sync ->
            channelDataSource.operations.forEach { ch ->
                sync.scheduleSync(ChunkListSyncState().apply { channel = ch; syncType = SyncStage.FETCH; chunks = listOfNotNull(ch.messageChunk) })
            }
        }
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

    /**
     * What the server pushes about the user's channels reaches the channel handlers: new, updated
     * and deleted messages, read and delivery receipts, thread info, reactions, the channel's
     * system events (SYEV) and user events (USEV). Each is applied to the cached channel (fetched
     * when not cached yet) before the handlers hear of it.
     */
    override fun onCommand(command: Command, callback: () -> Unit) {
        try {
            when (command) {
                is ReceivedUpdateMessageCommand -> onMessageUpdated(command)
                is ReceivedDeleteMessageCommand -> onMessageDeleted(command)
                is ReadAckCommand -> onRead(ReadSyncCommand(context, command.payload))
                is DeliveryCommand -> onDelivery(command)
                is ReceivedThreadInfoCommand -> onThreadInfo(command)
                is MessageReceiptCommand -> onReaction(command)
                is PollCommand -> onPollUpdated(command)
                is VoteCommand -> onPollVoted(command)
                is SyncEventCommand -> onChannelEvent(command.channel)
                is UserEventCommand -> onUserEvent(command.userEvent)
                else -> onMessageReceived(command)
            }
        } catch (e: Exception) {
            Logger.dev(e)
        } finally {
            callback()
        }
    }

    /** The channel of an event: the cached one, or fetched when not cached; null when that fails. */
    private fun channelOf(channelType: ChannelType, channelUrl: String): BaseChannel? = try {
        fetch(channelType, channelUrl, useCache = true)
    } catch (e: SendbirdException) {
        Logger.dev(e)
        null
    }

    private fun channelOf(json: JsonObject): BaseChannel? =
        channelOf(ChannelType.fromValue(json.getAsOrNull<String>("channel_type")), json.getAsOrNull<String>("channel_url") ?: "")

    /** Runs [block] on every registered group channel handler. */
    private fun broadcastGroup(block: (GroupChannelHandler) -> Unit) =
        broadcast { if (this is GroupChannelHandler) block(this) }

    /** Runs [block] on every registered open channel handler. */
    private fun broadcastOpen(block: (OpenChannelHandler) -> Unit) =
        broadcast { if (this is OpenChannelHandler) block(this) }

    /**
     * A new message: a cached group channel takes it as its last message and counts it unread
     * (a channel fetched for it already does); the message goes into the cache, then the handlers
     * hear of it.
     */
    private fun onMessageReceived(command: Command) {
        val message = MessageFactory.createMessageFromCommand(context, this, command) ?: return
        val wasCached = channelDataSource.getChannel(message.channelUrl) != null
        val channel = channelOf(message.channelType, message.channelUrl) ?: return
        if (wasCached && channel is GroupChannel) GroupChannelMessageHandler(false, message, this, channel).invoke(channel)
        else channelDataSource.upsertMessages(channel, listOf(message))
        broadcast(ChannelMessageChanged(channel, message)) // onMessageReceived
    }

    private fun onMessageUpdated(command: ReceivedUpdateMessageCommand) {
        val message = MessageFactory.createMessageFromCommand(context, this, command) ?: return
        val channel = channelOf(message.channelType, message.channelUrl) ?: return
        channelDataSource.upsertMessages(channel, listOf(message))
        if (channel is GroupChannel) {
            if (message.hasEditedMessage(channel)) channel.setLastMessageIfNewer(message)
            updateLastMessage(channel, message)
            channelDataSource.upsertChannel(channel)
        }
        broadcast(ChannelMessageAdded(channel, message)) // onMessageUpdated
    }

    private fun onMessageDeleted(command: ReceivedDeleteMessageCommand) {
        val messageId = command.messageId ?: return
        val channel = channelOf(command.json) ?: return
        channelDataSource.deleteMessages(channel.url, listOf(messageId))
        // The server sends only the message's id; the handlers get a message of that id.
        val message = MessageFactory.createMessageOfType(
            context, this, command.json.getAsOrNull<String>("type") ?: CommandType.MESG.name, command.json
        ) ?: return
        broadcast(ChannelMessageRemoved(channel, message))
    }

    /** A member read the channel up to a time; when it is the current user, nothing stays unread. */
    private fun onRead(command: ReadSyncCommand) {
        val status = command.readStatus ?: return
        val channel = channelOf(ChannelType.fromValue(status.channelType), status.channelUrl) as? GroupChannel ?: return
        val reader = status.user
        channel.readReceipts.merge(reader.userId, status.timestamp) { old, new -> maxOf(old, new) }
        if (reader.userId == context.currentUser?.userId) {
            channel.unreadMessageCount = 0
            channel.unreadMentionCount = 0
        }
        channelDataSource.upsertChannel(channel)
        broadcastGroup { it.onReadStatusUpdated(channel, reader, status.timestamp) }
    }

    private fun onDelivery(command: DeliveryCommand) {
        val timestamp = command.updatedMap.values.maxOrNull() ?: return
        val channel = channelOf(command.json) ?: return
        broadcast(ChannelTimestampUpdated(channel, timestamp)) // onDeliveryReceiptUpdated
    }

    private fun onThreadInfo(command: ReceivedThreadInfoCommand) {
        val event = command.threadInfoUpdateEvent
        val channel = channelOf(event.channelType, event.channelUrl) ?: return
        channelDataSource.applyMessageEvent(channel.url, event)
        broadcast { onThreadInfoUpdated(channel, event) }
    }

    private fun onReaction(command: MessageReceiptCommand) {
        val channel = channelOf(command.json) ?: return
        channelDataSource.applyReactionEvent(channel.url, command.reaction)
        broadcast(BroadcastMessageAction(channel, command)) // onReactionUpdated
    }

    private fun onPollUpdated(command: PollCommand) {
        val event = PollUpdateEvent.fromJson(command.json)
        val channel = channelOf(command.json) ?: return
        context.pollManager.sender.pollUpdated(channel.url, event) // the poll's message in the cache takes it
        when (channel) {
            is GroupChannel -> broadcastGroup(BroadcastUserChannelAction(channel, event)) // onPollUpdated
            is OpenChannel -> broadcastOpen(BroadcastOpenChannelAction(channel, event))
            else -> Unit
        }
    }

    private fun onPollVoted(command: VoteCommand) {
        val event = PollVoteEvent.fromJson(command.json)
        val channel = channelOf(command.json) ?: return
        context.pollManager.sender.pollVoted(channel.url, event)
        when (channel) {
            is GroupChannel -> broadcastGroup(BroadcastGroupChannelFetchAction(channel, event)) // onPollVoted
            is OpenChannel -> broadcastOpen(BroadcastOpenChannelSetAction(channel, event))
            else -> Unit
        }
    }

    /** A channel's system event: the cached channel takes the change, then the handlers hear of it. */
    private fun onChannelEvent(event: ChannelEvent) {
        val type = event.eventType()
        if (type == ChannelEventType.CHANNEL_DELETED) {
            channelDataSource.deleteChannelByUrl(event.channelUrl)
            broadcast { onChannelDeleted(event.channelUrl, event.channelType) }
            return
        }
        val channel = channelOf(event.channelType, event.channelUrl) ?: return
        val data = event.data
        val user = data?.takeIf { it.has("user_id") }
        val me = context.currentUser?.userId
        when (type) {
            ChannelEventType.CHANNEL_FROZEN, ChannelEventType.CHANNEL_UNFROZEN -> {
                channel.isFrozen = type == ChannelEventType.CHANNEL_FROZEN
                channelDataSource.upsertChannel(channel)
                // onChannelFrozen / onChannelUnfrozen
                broadcast(if (channel.isFrozen) ChannelReadStatusCleared(channel) else ChannelReadReceiptCleared(channel))
            }
            ChannelEventType.CHANNEL_PROP_CHANGED -> {
                if (channel is GroupChannel && data != null) channel.update(data)
                channelDataSource.upsertChannel(channel)
                broadcast(ChannelDeleted(channel)) // onChannelChanged
            }
            ChannelEventType.USER_MUTED, ChannelEventType.USER_UNMUTED -> {
                val muted = RestrictedUser(context, user ?: return, RestrictionType.MUTED)
                val isMuted = type == ChannelEventType.USER_MUTED
                (channel as? GroupChannel)?.onMuted(muted.userId, isMuted)
                channelDataSource.upsertChannel(channel)
                broadcast { if (isMuted) onUserMuted(channel, muted) else onUserUnmuted(channel, muted) }
            }
            ChannelEventType.USER_BANNED, ChannelEventType.USER_UNBANNED -> {
                val banned = RestrictedUser(context, user ?: return, RestrictionType.BANNED)
                val isBanned = type == ChannelEventType.USER_BANNED
                if (isBanned && channel is GroupChannel) {
                    channel.removeMember(banned.userId)
                    if (banned.userId == me) channel.myMemberState = MemberState.NONE
                }
                channelDataSource.upsertChannel(channel)
                broadcast { if (isBanned) onUserBanned(channel, banned) else onUserUnbanned(channel, banned) }
            }
            ChannelEventType.OPERATORS_CHANGED -> {
                if (channel is GroupChannel && data != null) channel.updateOperators(data)
                channel.operatorsUpdatedAt = event.timestamp
                channelDataSource.upsertChannel(channel)
                broadcast { onOperatorUpdated(channel) }
            }
            else -> if (channel is GroupChannel) onGroupChannelEvent(channel, type, event, data, me)
        }
    }

    /** The system events of group channels only: members, invitations, typing, hiding. */
    private fun onGroupChannelEvent(channel: GroupChannel, type: ChannelEventType, event: ChannelEvent, data: JsonObject?, me: String?) {
        when (type) {
            ChannelEventType.CHANNEL_JOIN -> {
                val joined = data?.getAsOrNull<JsonArray>("users")?.map { Member(context, it.asJsonObject) } ?: return
                joined.forEach { member ->
                    channel.addMember(member, event.timestamp)
                    if (member.userId == me) channel.myMemberState = MemberState.JOINED
                }
                channelDataSource.upsertChannel(channel)
                broadcastGroup(BroadcastMembersAction(joined, channel)) // onUserJoined
            }
            ChannelEventType.CHANNEL_LEAVE -> {
                val left = Member(context, data?.takeIf { it.has("user_id") } ?: return)
                channel.removeMember(left.userId)
                if (left.userId == me) channel.myMemberState = MemberState.NONE
                channelDataSource.upsertChannel(channel)
                broadcastGroup(BroadcastGroupChannelSetAction(channel, left)) // onUserLeft
            }
            ChannelEventType.CHANNEL_INVITE -> {
                val inviter = data?.getAsOrNull<JsonObject>("inviter")?.let { Member(context, it) }
                val invitees = data?.getAsOrNull<JsonArray>("invitees")
                    ?.map { SyncGroupChannelUpdater(Member(context, it.asJsonObject), this, event).invoke(channel) } ?: return
                channelDataSource.upsertChannel(channel)
                broadcastGroup(GroupChannelMembersUpdated(channel, inviter, invitees)) // onUsersInvited
            }
            ChannelEventType.TYPING_START, ChannelEventType.TYPING_END -> {
                val typist = Member(context, data?.takeIf { it.has("user_id") } ?: return)
                val others = channel.typingUsers.filter { it.userId != typist.userId }
                channel.typingUsers = if (type == ChannelEventType.TYPING_START) others + typist else others
                broadcastGroup(GroupChannelTimestampUpdated(channel, event.timestamp)) // onTypingUpdated
            }
            ChannelEventType.CHANNEL_HIDE -> {
                val allowAutoUnhide = data?.getAsOrNull<Boolean>("allow_auto_unhide") ?: true
                channel.setHiddenState(if (allowAutoUnhide) HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE else HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE)
                channelDataSource.upsertChannel(channel)
                broadcast(ChannelTypingStopped(channel)) // onChannelHidden
            }
            ChannelEventType.CHANNEL_UNHIDE -> {
                channel.setHiddenState(HiddenState.UNHIDDEN)
                channelDataSource.upsertChannel(channel)
                broadcast(ChannelDeleted(channel)) // onChannelChanged
            }
            else -> Logger.dev("Unhandled channel event: $event")
        }
    }

    /** A user blocked or unblocked: the members of the cached group channels take the change. */
    private fun onUserEvent(event: UserEvent) {
        val blocked = when (event.category) {
            UserEvent.Category.USER_BLOCK -> true
            UserEvent.Category.USER_UNBLOCK -> false
            else -> return
        }
        val blocker = event.blocker ?: return
        val blockee = event.blockee ?: return
        val me = context.currentUser?.userId ?: return
        val changed = LinkedHashSet<BaseChannel>()
        channelDataSource.getAllChannels().filterIsInstance<GroupChannel>().forEach { channel ->
            if (blocker.userId == me) MemberMuteFilter(blockee, blocked, changed, channel).invoke(channel)
            if (blockee.userId == me) MemberBlockFilter(blocker, blocked, changed, channel).invoke(channel)
        }
        if (changed.isNotEmpty()) channelDataSource.upsertChannels(changed.toList())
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
