/*
 * Turns the chat engine's callback-based channel, message, member and connection calls into RxJava
 * streams for the app's chat screens. Each engine callback is bridged by one of three adapters
 * (completable, channelSingle or events); results are written to the local store after they reach
 * subscribers. Channel lists page through engine queries kept per handler id in listQueries:
 * getChannelsPage and searchChannels put a new query there and getChannelsPageByHandler continues
 * it. Event streams register a GroupChannelHandler under the caller's id and often re-fetch a page
 * on each event. onContextAttached must run before anything that reads main, and connect() before
 * the engine serves the member.
 */
package app.channel.model

import android.content.Context
import app.account.CurrentUserInformation
import app.channel.BaseChannel
import app.channel.ChannelFilter
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.query.ChannelListParams
import app.channel.query.GroupChannelCreateParams
import app.channel.query.GroupChannelUpdateParams
import app.channel.query.MessageListParams
import app.channel.query2.ChannelListRequest
import app.channel.request.JoinChannelRequest
import app.chat.ContextKeyProvider
import app.chat.di.ChatModule
import app.chat3.BaseMember
import app.chat3.RestrictedUser
import app.chat5.ChannelMessage
import app.chat5.ChannelRef
import app.chat5.ChatChannelType
import app.core2.ApiResult
import app.core2.Either
import app.core3.ChatSdk
import app.core3.ConnectionState
import app.listeners2.ContextListener
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import app.message.ThreadInfoUpdateEvent
import channel.list.ChannelJoinFilter
import channel.list.GroupChannelListQuery
import channel.list.HiddenChannelFilter
import chat.cache.ChatRepository as ChatLocalStore
import chat.channel.events.ConnectionStateListener
import chat.channel.events.ErrorCallback
import chat.channel.events.FileProgressCallback
import chat.channel.events.GroupChannelCallback
import chat.channel.events.GroupChannelHandler
import chat.channel.events.GroupChannelListCallback
import chat.channel.events.UserResultCallback
import com.google.gson.JsonObject
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import exception.SendbirdException
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import app.chat6.ChatRepository as ChatRemoteApi

/**
 * The app's chat repository over the chat engine (app.core3.ChatSdk, one engine per app): channels,
 * messages, members and moderation through the engine's GroupChannel, events through the engine's
 * channel and connection handlers (each under the id its caller gives and takes away with
 * removeHandler / removeConnectionHandler), pages and messages kept in the Room cache (localStore).
 * As a log-in/log-out observer it starts the engine when a member signs in and connects the member
 * with the chat access token of the back end (remoteApi), and disconnects at sign-out.
 */
class ChatRepository(
    private val localStore: ChatLocalStore,
    private val remoteApi: ChatRemoteApi,
    private val customTypes: List<String>,
    private val userProvider: ContextKeyProvider<CurrentUserInformation>,
    private val currentUserSource: CurrentUserInformation
) : ChannelRepository, ContextListener {

    /**
     * Written from Rx callbacks on other threads and read by accessToken; null means the next
     * connect asks the back end, and sign-out sets it back to null.
     */
    @Volatile
    private var cachedAccessToken: String? = null
    /**
     * Handler id to the engine query whose cursor the next page continues from; a first page or a
     * search replaces the entry, so later pages follow the newest query.
     */
    private val listQueries = ConcurrentHashMap<String, GroupChannelListQuery>()
    /**
     * Handler id to the zero-based member page getMemberPage last served under that id.
     */
    private val memberPages = ConcurrentHashMap<String, Int>()

    /**
     * Looked up on every use rather than stored, so the repository never holds an engine object
     * between sign-ins.
     */
    private val main get() = ChatSdk.getChatMainChecked(false)

    /**
     * The chat user id is the key the provider builds from the signed-in member; connect compares
     * it with the engine's connected user.
     */
    private fun getCurrentUserId(): String = userProvider.buildKey(currentUserSource)

    // ---------------------------------------------------------------- log-in, connection

    /**
     * Starts the engine for the app's chat app id once a member has signed in; the connection
     * itself is made by connect() on the first screen that needs it.
     */
    override fun onContextAttached(context: Context) {
        // The engine is started with the app instance id ChatModule gives for this context, not
        // with a per-member value.
        ChatSdk.init(ChatModule.provideAppInstanceId(context), context)
    }

    /** The member signed out: the engine drops its session and the token is forgotten. */
    override fun onContextDetached(context: Context) {
        // Cleared first, so a member who signs in next never connects with the previous member's
        // token.
        cachedAccessToken = null
        // Old cursors are dropped, so a later sign-in starts every list from its first page.
        listQueries.clear()
        // Only when the engine was started: before any sign-in there is no engine for main to
        // return.
        if (ChatSdk.isInitialized()) main.disconnectSession(null)
    }

    /**
     * Connects the signed-in member, with the chat access token of the back end, unless the same
     * member is already connected; a rejected token is fetched anew once.
     */
    fun connect(): Flowable<Boolean> = Flowable.defer {
        // Inside defer, so the user id and connection state are read when a subscriber arrives,
        // not when connect() is called.
        val userId = getCurrentUserId()
        val current = ChatSdk.getCurrentUser()
        // The same member is already connected: true is emitted without a token fetch or a new
        // connect.
        if (current != null && current.userId == userId && ChatSdk.getState() == ConnectionState.OPEN) {
            Flowable.just(true)
        } else {
            // First try with the cached token; on a retryable SendbirdException one retry with a
            // token fetched with forceRefresh; a second failure, or any other error, reaches the
            // subscriber.
            accessToken(false).flatMap { connectWithToken(it, userId) }
                .onErrorResumeNext { e: Throwable ->
                    if (e is SendbirdException && e.isRetryable()) accessToken(true).flatMap { connectWithToken(it, userId) }
                    else Flowable.error(e)
                }
        }
    }

    /**
     * A cached token is emitted with no network call; otherwise the back end's token is fetched, a
     * missing one becomes an empty string, and the result is cached either way.
     */
    private fun accessToken(forceRefresh: Boolean): Flowable<String> =
        if (!forceRefresh && cachedAccessToken != null) Flowable.just(cachedAccessToken!!)
        else remoteApi.getChatToken(forceRefresh).map { it.data.accessToken ?: "" }
            .doOnSuccess { cachedAccessToken = it }.toFlowable()

    /**
     * Bridges the engine's connect callback into a Flowable that emits true and completes, or
     * fails with the engine's error.
     */
    private fun connectWithToken(accessToken: String, userId: String): Flowable<Boolean> =
        Flowable.create({ emitter ->
            ChatSdk.connect(userId, accessToken, UserResultCallback { _, e ->
                if (e != null) emitter.onError(e) else { emitter.onNext(true); emitter.onComplete() }
            })
        }, BackpressureStrategy.BUFFER)

    /** Connects when needed, then emits true or false as the connection comes and goes. */
    override fun observeConnection(connectionChannelHandlerId: String): Flowable<Boolean> =
        (if (ChatSdk.getState() == ConnectionState.OPEN) Flowable.just(true) else connect())
            .concatWith(Flowable.create({ emitter ->
                main.addConnectionHandler(connectionChannelHandlerId, object : ConnectionStateListener {
                    // As written, onFailure and onCancel emit true, onProgress and onStart emit
                    // false, and onFinish emits nothing. distinctUntilChanged below drops repeats,
                    // so a true from the first connect followed by a true from onCancel yields one
                    // item.
                    override fun onFailure(string: String) = emitter.onNext(true)
                    override fun onProgress(string: String) = emitter.onNext(false)
                    override fun onCancel() = emitter.onNext(true)
                    override fun onStart() = emitter.onNext(false)
                    override fun onFinish() {}
                }, true)
            }, BackpressureStrategy.LATEST))
            .distinctUntilChanged()

    /**
     * The connection listener that observeConnection registers sets no cancellable on its emitter,
     * so this call with the same id is what takes it off the engine.
     */
    override fun removeConnectionHandler(handlerId: String): Completable = Completable.fromAction {
        main.removeConnectionHandler(handlerId)
    }

    /**
     * Makes the same getHandler call that events() makes when its stream is cancelled, so
     * disposing such a stream and calling this act alike for that id.
     */
    override fun removeHandler(handlerId: String): Completable = Completable.fromAction {
        main.localCachingManager.getHandler(true, handlerId)
    }

    /**
     * Completes at the first true from observeConnection, at once when already connected; the
     * connection listener stays registered under the id until removeConnectionHandler.
     */
    override fun observeEvents(connectionChannelHandlerId: String): Completable =
        observeConnection(connectionChannelHandlerId).filter { it }.firstOrError().ignoreElement()

    // ---------------------------------------------------------------- engine calls as Rx

    private fun completable(call: (ErrorCallback) -> Unit): Completable = Completable.create { emitter ->
        call(ErrorCallback { e -> if (e != null) emitter.onError(e) else emitter.onComplete() })
    }

    /**
     * A callback with neither a channel nor an error is turned into an error, because a Single
     * cannot emit null.
     */
    private fun channelSingle(call: (GroupChannelCallback) -> Unit): Single<GroupChannel> = Single.create { emitter ->
        call(GroupChannelCallback { channel, e ->
            when {
                e != null -> emitter.onError(e)
                channel == null -> emitter.onError(IllegalStateException("No channel"))
                else -> emitter.onSuccess(channel)
            }
        })
    }

    /** Emits what [pick] makes of each event of the engine's channel handlers while subscribed. */
    private fun <T> events(handlerId: String, pick: (FlowableEmitter<T>) -> GroupChannelHandler): Flowable<T> =
        Flowable.create({ emitter ->
            main.registerStatsHandler(handlerId, pick(emitter))
            // On dispose the handler id goes back to the engine through the same call
            // removeHandler uses.
            emitter.setCancellable { main.localCachingManager.getHandler(true, handlerId) }
        }, BackpressureStrategy.BUFFER)

    /**
     * Gives onMessageReceived an empty body, so each anonymous handler below overrides only the
     * events it maps.
     */
    private abstract class Handler : GroupChannelHandler() {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}
    }

    // ---------------------------------------------------------------- channels

    /** The member's chats; under the archived list's handler, the ones the member archived (hid). */
    private fun query(limit: Int, handlerId: String? = null, build: ChannelListParams.() -> Unit = {}): GroupChannelListQuery =
        GroupChannel.createMyGroupChannelListQuery(ChannelListParams(limit = limit, customTypesFilter = customTypes).apply(build)
            .apply { if (handlerId == ARCHIVED_CHANNEL_LIST_HANDLER_ID) hiddenChannelFilter = HiddenChannelFilter.HIDDEN })

    /**
     * One page from the query's cursor; an exception or a null list fails the Single.
     */
    private fun nextPage(query: GroupChannelListQuery): Single<ChannelListResult> = Single.create { emitter ->
        query.next(object : GroupChannelListCallback {
            override fun onResult(list: List<GroupChannel>?, e: SendbirdException?) {
                if (e != null || list == null) emitter.onError(e ?: IllegalStateException("No channels"))
                else {
                    // hasNext is read after the page has loaded, so it tells whether another
                    // next() would return more.
                    emitter.onSuccess(ChannelListResult(list, query.hasNext))
                    // Saved after the page is emitted, so subscribers get the page before the
                    // cache write.
                    localStore.saveChannels(list)
                }
            }
        })
    }

    /** The first page under [handlerId]; getChannelsPageByHandler goes on from it. */
    override fun getChannelsPage(channelsCount: Int, handlerId: String): Single<ChannelListResult> =
        Single.defer { nextPage(query(channelsCount, handlerId).also { listQueries[handlerId] = it }) }

    /**
     * Continues the handler's query, or creates and stores one of numberPerPage when there is
     * none; an existing query keeps its own limit. With 45 channels at 20 per page this gives 20,
     * 20 and 5, then an empty page with hasMore false and no engine call.
     */
    override fun getChannelsPageByHandler(handlerId: String, numberPerPage: Int): Single<ChannelListResult> =
        Single.defer {
            val q = listQueries[handlerId] ?: query(numberPerPage, handlerId).also { listQueries[handlerId] = it }
            if (q.hasNext) nextPage(q) else Single.just(ChannelListResult(emptyList(), false))
        }

    /**
     * Continues the handler's list at DEFAULT_PAGE channels a page when no query is stored yet.
     */
    override fun getChannelsByHandlerPage(handlerId: String): Single<ChannelListResult> =
        getChannelsPageByHandler(handlerId, DEFAULT_PAGE)

    /** The first page now, then again at each change of a channel of the list. */
    override fun observeChannelsPage(channelsCount: Int, handlerId: String): Flowable<ChannelListResult> =
        getChannelsPage(channelsCount, handlerId).toFlowable()
            .concatWith(getHandlerChannels(handlerId))

    /**
     * Each change or new message seen under handlerId plus "-changed" re-fetches the first page,
     * which replaces the stored query; concatMapSingle runs the re-fetches one at a time in event
     * order. The suffix keeps this registration apart from one made under the plain id.
     */
    override fun getHandlerChannels(handlerId: String): Flowable<ChannelListResult> =
        events<Unit>(handlerId + CHANGED) { emitter ->
            object : Handler() {
                override fun onChannelChanged(channel: BaseChannel) = emitter.onNext(Unit)
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) = emitter.onNext(Unit)
            }
        }.concatMapSingle { getChannelsPage(DEFAULT_PAGE, handlerId) }

    /**
     * A member page here is the channel page of the same handler, repackaged as a ChannelPage.
     */
    override fun getMembersPage(handlerId: String, numberPerPage: Int): Single<ChannelPage> =
        getChannelsPageByHandler(handlerId, numberPerPage).map { ChannelPage(it.channels, it.hasMore) }

    /**
     * Built without the handler id, so the archived filter never applies to a search; the stored
     * query makes getChannelsPageByHandler continue the search results.
     */
    override fun searchChannels(query: String, numberPerPage: Int, handlerId: String): Single<List<GroupChannel>> =
        Single.defer {
            val q = query(numberPerPage) { channelNameContainsFilter = query }
            listQueries[handlerId] = q
            nextPage(q).map { it.channels }
        }

    /** The public supergroups, joined or not, newest first: the engine's public channel list. */
    override fun getPublicChannelsPage(limit: Int): Single<ChannelListResult> = Single.fromCallable {
        // Runs in fromCallable and blocks on get(), so the request waits on the subscribing
        // thread; it asks for "chronological" order, super-group channels only, whatever the join
        // state.
        val request = ChannelListRequest(null, limit, true, true, "chronological", null, null, null, null,
            listOf(ChatChannelType.SUPER_GROUP.type()), true, ChannelFilter.SUPER_CHANNEL_ONLY, ChannelJoinFilter.ALL, null, null, null)
        // Success passes the channel objects through the engine's channel cache, so the same url
        // yields the engine's shared instance; hasMore is true when "next" is present and
        // non-empty. Failure rethrows, so the Single fails with the server's error.
        when (val response = main.requestQueue.send(request).get()) {
            is ApiResult.Success -> ChannelListResult(
                main.channelCommandHandler.channelCache.getAll(ChannelType.GROUP,
                    response.value.getAsJsonArray("channels").map { it as JsonObject }, forceUpdate = false, unique = true)
                    .filterIsInstance<GroupChannel>(),
                !response.value.get("next")?.asString.isNullOrEmpty())
            is ApiResult.Failure -> throw response.error
        }
    }

    /** Cached channels of the list's chat types, page by page. */
    override fun getAllChannels(page: Int, numberPerPage: Int): Single<List<GroupChannel>> =
        localStore.getChannels((page - 1) * numberPerPage, numberPerPage, customTypes)

    /**
     * The fetched channel is also written to the local store.
     */
    override fun getChannelByUrl(channelUrl: String): Single<GroupChannel> =
        channelSingle { GroupChannel.getChannel(channelUrl, it) }.doOnSuccess { localStore.saveChannel(it) }

    /** The cached channel, or the server's where none is cached: one channel. */
    override fun getChannelCached(channelUrl: String): Flowable<GroupChannel> =
        localStore.getChannel(channelUrl).onErrorResumeNext(getChannelByUrl(channelUrl)).toFlowable()

    /**
     * forceRefresh skips the local store and always asks the server.
     */
    override fun getChannelFresh(channelUrl: String, forceRefresh: Boolean): Flowable<GroupChannel> =
        if (forceRefresh) getChannelByUrl(channelUrl).toFlowable() else getChannelCached(channelUrl)

    /**
     * A direct chat (one other member, no name) is a DEFAULT channel named for its two members;
     * any other is a GROUP channel. The member who creates it is its operator.
     */
    override fun createChannel(userIds: List<String>, channelName: String, customData: String, distinct: Boolean): Flowable<GroupChannel> =
        channelSingle {
            // Direct means exactly one other user and no name: [b] with "" is DEFAULT, [b] with
            // "Team" is GROUP, and [b, c] with "" is a GROUP channel with an empty name.
            val direct = userIds.size == 1 && channelName.isEmpty()
            GroupChannel.createChannel(GroupChannelCreateParams().apply {
                this.userIds = userIds
                // The creating member is always the channel's operator.
                operatorUserIds = listOf(getCurrentUserId())
                isDistinct = distinct
                customType = (if (direct) ChatChannelType.DEFAULT else ChatChannelType.GROUP).type()
                data = customData
                // For a direct chat the name joins both ids, for example the creator "a" and user
                // "b" give "default group channel between a, b".
                name = if (direct) "default group channel between %s, %s".format(getCurrentUserId(), userIds[0]) else channelName
            }, it)
        }.doOnSuccess { localStore.saveChannel(it) }.toFlowable()

    /**
     * The renamed channel, as the update callback returns it, is written to the local store.
     */
    override fun renameChannel(groupChannel: GroupChannel, newName: String): Single<GroupChannel> =
        channelSingle { groupChannel.updateChannel(GroupChannelUpdateParams().apply { name = newName }, it) }
            .doOnSuccess { localStore.saveChannel(it) }

    /**
     * The local row is deleted only after the server confirms the leave; a failed leave keeps it.
     */
    override fun leaveChannel(groupChannel: GroupChannel): Completable =
        completable { groupChannel.leave(it) }.andThen(localStore.deleteChannel(groupChannel.url))

    /** Archives the chat: hidden from the member's chats (listed among the archived) until a new message comes. */
    override fun hideChannel(groupChannel: GroupChannel): Completable = completable { groupChannel.hide(false, true, it) }

    /**
     * As for leaving: the local row goes only after the server deletes the channel.
     */
    override fun deleteChannel(groupChannel: GroupChannel): Completable =
        completable { groupChannel.delete(it) }.andThen(localStore.deleteChannel(groupChannel.url))

    /**
     * Freezes the channel through the engine; the local store is not touched.
     */
    override fun freezeChannel(groupChannel: GroupChannel): Completable = completable { groupChannel.freeze(it) }

    /**
     * On success the server's answer is applied to the passed channel object itself, so callers
     * holding it see the new member state; nothing is written to the local store.
     */
    override fun acceptInvite(groupChannel: GroupChannel): Completable = Completable.create { emitter ->
        main.requestQueue.send(JoinChannelRequest(groupChannel.url, null, ChatSdk.getCurrentUser())) { response ->
            when (response) {
                is ApiResult.Success -> { groupChannel.update(response.value); emitter.onComplete() }
                is ApiResult.Failure -> emitter.onError(response.error)
            }
        }
    }

    /** The member starts (true) or stops (false) typing in the channel. */
    override fun setChannelFlag(distinctById: GroupChannel, enabled: Boolean) {
        // Each call sends one typing command; the engine does not check whether typing was already
        // started.
        if (enabled) distinctById.startTyping() else distinctById.endTyping()
    }

    /**
     * Turning a channel's push notifications off or on: the engine has no push-trigger request,
     * so this fails rather than pretend.
     */
    override fun setNotifications(groupChannel: GroupChannel, isOff: Boolean): Completable =
        Completable.error(UnsupportedOperationException("channel push options are not served by the chat engine"))

    /**
     * A distinct direct chat with the user: createChannel with distinct true, so an existing
     * channel of the same two members comes back instead of a new one.
     */
    override fun getChannelsByUser(userId: String, customData: String): Flowable<GroupChannel> =
        createChannel(listOf(userId), "", customData, true)

    /**
     * Emits the group channel on every change or typing update under the id; changes of channels
     * that are not GroupChannel are dropped.
     */
    override fun getChannelsByHandler(channelHandlerId: String): Flowable<GroupChannel> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onChannelChanged(channel: BaseChannel) { (channel as? GroupChannel)?.let(emitter::onNext) }
                override fun onTypingUpdated(channel: GroupChannel, timestamp: Long) = emitter.onNext(channel)
            }
        }

    /**
     * The back end's channel reference for the offer and buyer; the reference may be null.
     */
    override fun getOfferChannel(offerId: String, buyerId: String): Single<ChannelRef?> =
        remoteApi.updateChannelUrl(offerId, buyerId).map { it.data }

    // ---------------------------------------------------------------- unread

    private fun totalUnread(types: List<String>): Int =
        query(100) { customTypesFilter = types }.nextBlocking().sumOf { it.unreadMessageCount }

    /**
     * The total is computed once at subscribe and again on every channel event, summing
     * unreadMessageCount over what a query of limit 100 filtered to chatsTypes returns;
     * distinctUntilChanged drops totals that did not change.
     */
    override fun getUnreadCount(chatsTypes: List<String>, handlerId: String): Flowable<Int> =
        Flowable.fromCallable { totalUnread(chatsTypes) }
            .concatWith(getChannelsByHandler(handlerId).map { totalUnread(chatsTypes) })
            .distinctUntilChanged()

    /**
     * The server's count first, then the count of every later event of this url; events of other
     * channels are filtered out.
     */
    override fun observeUnread(channelUrl: String, handlerId: String): Flowable<Int> =
        getChannelByUrl(channelUrl).map { it.unreadMessageCount }.toFlowable()
            .concatWith(getChannelsByHandler(handlerId).filter { it.url == channelUrl }.map { it.unreadMessageCount })

    // ---------------------------------------------------------------- messages

    private fun load(groupChannel: GroupChannel, anchor: Either<Long, Long>, params: MessageListParams): Single<List<BaseMessage>> =
        Single.create { emitter ->
            groupChannel.messageManager.loadMessages(groupChannel, anchor, params) { list, e ->
                if (e != null) emitter.onError(e) else emitter.onSuccess(list)
            }
        }

    /**
     * Messages before timeStamp, up to limit, with reverse set; the result is also saved to the
     * local store.
     */
    override fun getPreviousMessages(groupChannel: GroupChannel, timeStamp: Long, limit: Int): Single<List<BaseMessage>> =
        load(groupChannel, Either.Right(timeStamp), MessageListParams().apply { previousResultSize = limit; reverse = true })
            .doOnSuccess { localStore.saveMessages(it, groupChannel) }

    /**
     * As getPreviousMessages, but copy keeps the rest of the payload filter and only sets whether
     * thread info is included.
     */
    private fun previousMessages(groupChannel: GroupChannel, timeStamp: Long, limit: Int, includeThreadInfo: Boolean): Single<List<BaseMessage>> =
        load(groupChannel, Either.Right(timeStamp), MessageListParams().apply { previousResultSize = limit; reverse = true; messagePayloadFilter = messagePayloadFilter.copy(includeThreadInfo = includeThreadInfo) })
            .doOnSuccess { localStore.saveMessages(it, groupChannel) }

    /**
     * Only file messages are requested, and the result is not saved to the local store.
     */
    override fun getPreviousFileMessages(groupChannel: GroupChannel, timeStamp: Long, limit: Int): Single<List<BaseMessage>> =
        load(groupChannel, Either.Right(timeStamp), MessageListParams().apply { previousResultSize = limit; reverse = true; messageType = app.channel.MessageSenderType.FILE })

    /** The cached messages before [timeStamp]; getPreviousMessages asks the server. */
    override fun getMessageHistory(groupChannel: GroupChannel, timeStamp: Long, limit: Int): Single<List<BaseMessage>> =
        localStore.getMessages(timeStamp, limit, groupChannel.url)

    /**
     * First the page before timeStamp, then on each receive, update or delete in this channel a
     * fresh page anchored at Long.MAX_VALUE, the newest limit messages; events of other channels
     * emit nothing.
     */
    override fun getMessages(groupChannel: GroupChannel, handlerId: String, timeStamp: Long, limit: Int, includeThreadInfo: Boolean): Flowable<List<BaseMessage>> =
        previousMessages(groupChannel, timeStamp, limit, includeThreadInfo).toFlowable()
            .concatWith(events<Unit>(handlerId) { emitter ->
                object : Handler() {
                    override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) { if (channel.url == groupChannel.url) emitter.onNext(Unit) }
                    override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) { if (channel.url == groupChannel.url) emitter.onNext(Unit) }
                    override fun onMessageDeleted(channel: BaseChannel, message: BaseMessage) { if (channel.url == groupChannel.url) emitter.onNext(Unit) }
                }
            }.concatMapSingle { previousMessages(groupChannel, Long.MAX_VALUE, limit, includeThreadInfo) })

    /**
     * The limit is split around timeStamp with the odd message after it: limit 25 gives 12 before
     * and 13 after.
     */
    override fun getMessagesAround(groupChannel: GroupChannel, baseMessage: BaseMessage, timeStamp: Long, limit: Int): Single<List<BaseMessage>> =
        load(groupChannel, Either.Right(timeStamp), MessageListParams().apply {
            previousResultSize = limit / 2; nextResultSize = limit - limit / 2
        })

    /**
     * Loads around the message id itself (the Left anchor) with inclusive set, then keeps the
     * exact id; a page without it fails with NoSuchElementException.
     */
    override fun getMessageByUrl(messageId: Long, channelUrl: String): Single<BaseMessage> =
        getChannelByUrl(channelUrl).flatMap { channel ->
            load(channel, Either.Left(messageId), MessageListParams().apply { inclusive = true }).map { list ->
                list.firstOrNull { it.messageId == messageId } ?: throw NoSuchElementException("No message $messageId in $channelUrl")
            }
        }

    /**
     * Emits twice: the pending message the engine returns at once, then the sent message on
     * success, which is also saved to the local store.
     */
    override fun sendUserMessage(groupChannel: GroupChannel, userMessage: String, customData: String, customType: String, parentMessageId: Long): Flowable<UserMessage> =
        Flowable.create({ emitter ->
            val params = UserMessageCreateParams(userMessage).apply {
                data = customData; this.customType = customType; this.parentMessageId = parentMessageId
            }
            val pending = groupChannel.sendUserMessage(params) { sent, e ->
                if (e != null || sent == null) emitter.onError(e ?: IllegalStateException("Message not sent"))
                else {
                    emitter.onNext(sent)
                    emitter.onComplete()
                    localStore.saveMessage(groupChannel, sent)
                }
            }
            // The pending message is emitted after sendUserMessage returns it.
            emitter.onNext(pending)
        }, BackpressureStrategy.BUFFER)

    /**
     * skip(1) drops the pending message: from [pending, sent] only sent is emitted.
     */
    override fun sendUserMessageAsync(groupChannel: GroupChannel, userMessage: String, customData: String, customType: String, parentMessageId: Long): Flowable<UserMessage> =
        sendUserMessage(groupChannel, userMessage, customData, customType, parentMessageId).skip(1)

    /** Sends [message] into the channel as an admin message of the back end. */
    override fun sendMessage(channelUrl: String, message: String): Completable =
        remoteApi.sendMessage(channelUrl, message)

    /**
     * Upload progress is ignored; the stream emits the pending message when the engine returns
     * one, then the sent message, which is also saved to the local store.
     */
    override fun sendFileMessage(groupChannel: GroupChannel, customData: String, file: File, name: String, type: String, size: Long, customType: String, thumbnailSizes: List<ThumbnailSize>, parentMessageId: Long): Flowable<FileMessage> =
        Flowable.create({ emitter ->
            val params = FileMessageCreateParams().apply {
                this.file = file; fileName = name; mimeType = type; fileSize = size.toInt()
                data = customData; this.customType = customType; this.thumbnailSizes = thumbnailSizes
                this.parentMessageId = parentMessageId
            }
            val pending = groupChannel.sendFileMessage(params, object : FileProgressCallback {
                override fun onFileProgress(url: String, well: Int, nowCount: Int, totalCount: Int) {}
                override fun onResult(fileMessage: FileMessage?, e: SendbirdException?) {
                    if (e != null || fileMessage == null) emitter.onError(e ?: IllegalStateException("File not sent"))
                    else {
                        emitter.onNext(fileMessage)
                        emitter.onComplete()
                        localStore.saveMessage(groupChannel, fileMessage)
                    }
                }
            })
            // When the engine returns no pending message, only the sent one is emitted.
            pending?.let(emitter::onNext)
        }, BackpressureStrategy.BUFFER)

    /**
     * The local row is removed only after the engine call completes without error.
     */
    override fun deleteMessage(groupChannel: GroupChannel, baseMessage: BaseMessage): Completable =
        completable { groupChannel.requestMessage(baseMessage, it) }.andThen(localStore.deleteMessage(baseMessage.messageId))

    /**
     * Asks for one target language; a null result without an error fails the Single.
     */
    override fun translateMessage(groupChannel: GroupChannel, userMessage: UserMessage, targetLanguageCode: String): Single<UserMessage> =
        Single.create { emitter ->
            groupChannel.translateUserMessage(userMessage, listOf(targetLanguageCode)) { translated, e ->
                if (e != null || translated == null) emitter.onError(e ?: IllegalStateException("Not translated"))
                else emitter.onSuccess(translated)
            }
        }

    /**
     * Each received message is paired with the channel it arrived in.
     */
    override fun getBaseMessage(channelHandlerId: String): Flowable<ChannelMessage> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) = emitter.onNext(ChannelMessage(channel, message))
            }
        }

    /**
     * Emits the channel and message id of each message deletion seen under the handler id.
     */
    override fun getThreadUpdates(channelHandlerId: String): Flowable<BaseMessageRef> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onMessageDeleted(channel: BaseChannel, message: BaseMessage) = emitter.onNext(BaseMessageRef(channel, message.messageId))
            }
        }

    /**
     * Thread info updates of group channels only; others are dropped.
     */
    override fun getThreadInfo(channelHandlerId: String): Flowable<ThreadInfoUpdate> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
                    (channel as? GroupChannel)?.let { emitter.onNext(ThreadInfoUpdate(it, threadInfoUpdateEvent)) }
                }
            }
        }

    /** Connects the signed-in member when needed: emits true once the engine is connected. */
    override fun observeTyping(): Flowable<Boolean> = connect()

    /**
     * Each read status update becomes a BannedUserRecord of the channel, the reader and false.
     */
    override fun getReadStatus(channelHandlerId: String): Flowable<BannedUserRecord> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onReadStatusUpdated(channel: GroupChannel, reader: BaseMember, timestamp: Long) = emitter.onNext(BannedUserRecord(channel, reader, false))
            }
        }

    // ---------------------------------------------------------------- members, moderation

    override fun getMemberPage(groupChannel: GroupChannel, handlerId: String, numberPerPage: Int, loadNext: Boolean): Single<UserPage> =
        completable { groupChannel.refresh(it) }.toSingle {
            // loadNext false resets to page 0; true adds one to the stored page, where none stored
            // counts as 0, so the first next from nothing gives 1.
            val page = if (loadNext) (memberPages[handlerId] ?: 0) + 1 else 0
            memberPages[handlerId] = page
            // refresh completes first, so members reflect the server. With 45 members at 20 a
            // page, page 0 gives members 0 to 19 with hasMore 20 < 45, and page 2 gives 40 to 44
            // with hasMore 60 < 45 false.
            val all = groupChannel.members
            UserPage(all.drop(page * numberPerPage).take(numberPerPage), (page + 1) * numberPerPage < all.size)
        }

    /** A page of the channel's members as the server has them, by nickname and muted state. */
    override fun getMembers(groupChannelMembersRequest: MemberListParams): Single<MemberListResult> =
        groupChannelMembersRequest.let { request ->
            val channel = request.groupChannel.groupChannel
            // The channel is refreshed before filtering, so the whole member list is paged in
            // memory.
            completable { channel.refresh(it) }.toSingle {
                // Nickname match ignores case; isMuted keeps only muted members, and false keeps
                // all of them.
                val all = channel.members.filter {
                    it.nickname.contains(request.nicknameContains, ignoreCase = true) && (!request.isMuted || channel.isMuted(it.userId))
                }
                // pageNumber counts from 1: page 2 at 10 a page starts at 10, and with 25 matches
                // gives items 10 to 19 with hasMore 20 < 25 true.
                val from = (request.pageNumber - 1) * request.numbersPerPage
                MemberListResult(all.drop(from).take(request.numbersPerPage), from + request.numbersPerPage < all.size)
            }
        }

    /** Forgets the member paging kept under the handler id. */
    override fun getChannelMembers(channelHandlerId: String): Completable =
        Completable.fromAction { memberPages.remove(channelHandlerId) }

    /**
     * Adding a member is an invitation: the user still has to accept it.
     */
    override fun addMember(groupChannel: GroupChannel, userId: String): Completable =
        completable { groupChannel.invite(listOf(userId), it) }

    /**
     * A ban of -1 (until unbanned) takes the user out of the channel; the unban runs only after
     * the ban succeeds and lifts it, so no lasting ban is left.
     */
    override fun removeMember(groupChannel: GroupChannel, userId: String): Completable =
        completable { groupChannel.banUser(userId, null, -1, it) }.andThen(completable { groupChannel.unbanUser(userId, it) })

    /**
     * Makes the user an operator through the engine, one id per call.
     */
    override fun addOperator(groupChannel: GroupChannel, userId: String): Completable =
        completable { groupChannel.addOperators(listOf(userId), it) }

    /**
     * The same call as addOperator.
     */
    override fun addOperatorAsync(groupChannel: GroupChannel, userId: String): Completable = addOperator(groupChannel, userId)

    override fun removeOperator(userId: String, groupChannel: GroupChannel): Completable =
        completable { groupChannel.removeOperators(listOf(userId), it) }

    /**
     * The reason and duration go to the engine unchanged, so -1 means until unbanned.
     */
    override fun banUser(groupChannel: GroupChannel, userId: String, reason: String, timeInSeconds: Int): Completable =
        completable { groupChannel.banUser(userId, reason, timeInSeconds, it) }

    /**
     * Lifts a ban through the engine; the local store is not touched.
     */
    override fun unbanUser(userId: String, groupChannel: GroupChannel): Completable =
        completable { groupChannel.unbanUser(userId, it) }

    /**
     * The reason and duration go to the engine unchanged, so -1 means until unmuted.
     */
    override fun muteUser(groupChannel: GroupChannel, userId: String, reason: String, timeInSeconds: Int): Completable =
        completable { groupChannel.muteUser(userId, reason, timeInSeconds, it) }

    /**
     * Lifts a mute through the engine; the local store is not touched.
     */
    override fun unmuteUser(groupChannel: GroupChannel, userId: String): Completable =
        completable { groupChannel.unmuteUser(userId, it) }

    /**
     * Emits the channel on every mute or unmute under the handler id.
     */
    override fun getUserList(channelHandlerId: String): Flowable<BaseChannel> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onUserMuted(channel: BaseChannel, user: BaseMember) = emitter.onNext(channel)
                override fun onUserUnmuted(channel: BaseChannel, user: BaseMember) = emitter.onNext(channel)
            }
        }

    /**
     * Emits the channel on every ban or unban under the handler id.
     */
    override fun getBlockedUsers(channelHandlerId: String): Flowable<BaseChannel> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) = emitter.onNext(channel)
                override fun onUserUnbanned(channel: BaseChannel, restrictedUser: RestrictedUser) = emitter.onNext(channel)
            }
        }

    /**
     * The same stream as getBlockedUsers.
     */
    override fun getBlockedUsersFlow(channelHandlerId: String): Flowable<BaseChannel> = getBlockedUsers(channelHandlerId)

    /**
     * Emits the channel and user for both joins and leaves.
     */
    override fun getUserEvents(channelHandlerId: String): Flowable<GroupChannelUserPair> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onUserJoined(channel: GroupChannel, user: BaseMember) = emitter.onNext(GroupChannelUserPair(channel, user))
                override fun onUserLeft(channel: GroupChannel, user: BaseMember) = emitter.onNext(GroupChannelUserPair(channel, user))
            }
        }

    /**
     * Emits the channel and user for leaves only.
     */
    override fun getThreads(channelHandlerId: String): Flowable<ChannelUserEntry> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onUserLeft(channel: GroupChannel, user: BaseMember) = emitter.onNext(ChannelUserEntry(channel, user))
            }
        }

    /**
     * Emits the channel and user for joins only.
     */
    override fun getThreadInfoFlow(channelHandlerId: String): Flowable<ChannelUserSnapshot> =
        events(channelHandlerId) { emitter ->
            object : Handler() {
                override fun onUserJoined(channel: GroupChannel, user: BaseMember) = emitter.onNext(ChannelUserSnapshot(channel, user))
            }
        }

    companion object {
        /**
         * Page size when a handler's list is continued with no stored query, and for each
         * event-driven re-fetch.
         */
        private const val DEFAULT_PAGE = 20
        /**
         * Suffix that keeps the list-change handler's id apart from the caller's own id.
         */
        private const val CHANGED = "-changed"
        /** ArchivedChannelListViewModel's handler id: its lists are of the archived (hidden) chats. */
        private const val ARCHIVED_CHANNEL_LIST_HANDLER_ID = "ARCHIVED_CHANNEL_LIST_HANDLER_ID"

        /**
         * Read without the lock on the fast path, so a value set under the lock is seen by other
         * threads.
         */
        @Volatile
        private var instance: ChatRepository? = null

        /** The app's one repository: the first call makes it, later calls get the same one. */
        @JvmStatic
        fun getInstance(
            localStore: ChatLocalStore,
            remoteApi: ChatRemoteApi,
            customTypes: List<String>,
            userProvider: ContextKeyProvider<CurrentUserInformation>,
            currentUserSource: CurrentUserInformation
        ): ChatRepository = instance ?: synchronized(this) {
            // The second check under the lock makes racing first calls build one repository; only
            // the first call's arguments are used, and later arguments are ignored.
            instance ?: ChatRepository(localStore, remoteApi, customTypes, userProvider, currentUserSource).also { instance = it }
        }

        /** Drops the repository (the process's state between tests). */
        @JvmStatic
        fun reset() {
            // The next getInstance builds a new repository; nothing here detaches the old one from
            // the engine.
            instance = null
        }

    }
}
