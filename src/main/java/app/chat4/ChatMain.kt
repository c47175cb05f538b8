/*
 * Runs one chat connection engine. The constructor builds its parts in dependency order: stats
 * collector, API client, socket command handler, request queue, cache database, channel command
 * handler and poll manager. It then registers them, and itself, on the event bus. connect chooses
 * a path from the ConnectionStateManager held in session (none, same user or another user), and
 * every path ends in setupLocalCachingAndNotify, which saves the API host and, when caching is on,
 * starts cache jobs on a single-thread executor before it answers the caller. Connection-state
 * events come back through onCommand into handleCommand, which starts, stops or clears cache jobs,
 * and destroy takes the parts down and closes the database last.
 */
package app.chat4

import android.content.Context
import android.util.Log
import app.chat3.BaseMember
import app.channel.OpenChannel
import app.channel.query.InitParams
import app.command.Command
import api.CommandFactory
import app.connection.event.ConnectedEvent
import app.connection.event.ConnectingEvent
import app.connection.event.ConnectionStateEvent
import app.connection.event.DisconnectedEvent
import app.connection.event.IdleEvent
import app.connection.event.LogoutEvent
import app.connection.event.ReconnectedEvent
import app.connection.event.ReconnectingEvent
import app.connection.ConnectionStateManager
import app.connection.factory.ApiClientFactory
import app.connection.factory.CommandQueueFactory
import app.connection.state.ConnectedState
import app.connection.state.ConnectedState2
import app.connection.state.ConnectingState
import app.connection.state.InitializedState
import app.connection.state.InternalDisconnectedState
import app.connection.state.LogoutState
import app.connection.state.ReconnectingState
import app.core2.ExecutorFactory
import app.core2.ApiResult
import app.core2.SdkHelpers
import app.core2.TimestampRegistry
import app.core2.submitSafely
import app.core3.ConnectionState
import app.datasource.CacheMode
import app.datasource.Database
import app.datasource.DatabaseManager
import app.dispatch.ChatComponent
import app.eventbus.EventBus
import app.eventbus.EventListener
import app.event.SessionManager
import exception.SendbirdException as ChatException
import app.flush.StatsFlusher
import app.handler.ContextHandler
import com.google.gson.JsonObject
import app.lifecycle.ActivityTracker
import app.lifecycle.AppStateListener
import app.lifecycle.ConnectionHandlerRegistry
import app.lifecycle.NetworkReceiver
import app.network.ApiClient
import app.message.send.AutoResender
import app.message.send.MessageSender2
import app.network.SocketCommandHandler
import app.poll.PollManager
import app.prefs.AppLifecyclePrefs
import app.prefs.LocalCachePrefs
import app.request.StatsRequest
import app.sync.ChannelCommandHandler
import app.websocket.ChatConnection
import chat.channel.events.ActionCallback
import chat.channel.events.BaseChannelHandler
import chat.channel.events.ConnectionStateListener
import chat.channel.events.UserResultCallback
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.LocalCacheStat
import java.io.IOException
import java.util.concurrent.ExecutorService
import logging.LogTag
import logging.Logger
import session.RequestQueue
import session.SessionHandler
import stats.StatsCollector

/** The engine's main object under the name the connection factory builds it by. */
internal typealias ConnectionController = ChatMain

/**
 * Building it can throw IOException. In init it adds itself to the activity tracker, the network
 * receiver and the event bus, so from then on lifecycle, network and bus callbacks can reach it.
 */
internal class ChatMain @Throws(IOException::class)
constructor(
    applicationId: String,
    val applicationStateHandler: ActivityTracker,
    val networkReceiver: NetworkReceiver,
    chatHandlerMap: ConnectionHandlerRegistry<ConnectionStateListener>,
    sdkContext: SdkContext,
    chatStatusHolder: EventBus,
    val sessionManager: SessionHandler,
    val webSocketClient: ChatConnection,
    serverTime: SessionManager,
    commandRouter: CommandFactory,
    requestQueueProvider: CommandQueueFactory,
    apiClientProvider: ApiClientFactory,
) : AppStateListener, EventListener, ChatComponent {
    /**
     * This is the registry of connection listeners keyed by identifier. pauseConnectionHandling
     * sets isEnabled to false, and destroy sets it back to true.
     */
    private val connectionHandlerBroadcaster = chatHandlerMap
    val context: SdkContext = sdkContext
    val eventDispatcher: EventBus = chatStatusHolder
    val currentUserManager: SessionManager = serverTime
    val requestQueue: RequestQueue
    val localCachingManager: ChannelCommandHandler
    private val commandProcessor: SocketCommandHandler
    private val cacheStatsSender: PollManager
    val pingScheduler: StatsCollector
    val cacheStore: Database
    private val apiClient: ApiClient
    /**
     * The pool has a single thread, so connectNewUser and the cache-setup tasks run one at a time,
     * in the order they are submitted.
     */
    private val executor: ExecutorService = ExecutorFactory.instance.newSinglePool("scm-dbt")
    /**
     * It holds at most one manager, for the current user. It is null before the first connect and
     * after destroySession, and in that case the lifecycle and network callbacks only update
     * context flags.
     */
    private var session: ConnectionStateManager? = null

    /**
     * This is the result path for a user connected from an empty session. It logs the outcome and
     * then follows the same setup as the other two paths.
     */
    private fun handleConnectResult(
        apiHost: String?,
        connectId: String,
        callback: UserResultCallback?,
        user: BaseMember?,
        e: ChatException?
    ) {
        Logger.dev("connect result : $user, e: $e")
        setupLocalCachingAndNotify(user, apiHost, e, connectId, callback)
    }

    /**
     * This is the result path when connect is called again for the user the session already has.
     * It does nothing beyond the shared setup.
     */
    private fun handleSameUserConnectResult(
        apiHost: String?,
        connectId: String,
        callback: UserResultCallback?,
        user: BaseMember?,
        e: ChatException?
    ) {
        setupLocalCachingAndNotify(user, apiHost, e, connectId, callback)
    }

    /**
     * Runs once the old session's reconnectBlocking has completed. It detaches the session
     * handler's listener, destroys the old manager and builds a new one for userId. connect passes
     * its sessionToken as accessToken and its deviceToken as authToken.
     */
    private fun switchUserAfterDisconnect(
        oldManager: ConnectionStateManager,
        userId: String,
        accessToken: String?,
        authToken: String?,
        connectId: String,
        apiHost: String?,
        callback: UserResultCallback?
    ) {
        sessionManager.setListener(null)
        oldManager.destroy()
        session = createStateManager(userId)

        session?.connect2(accessToken, authToken, connectId, object : UserResultCallback {
            override fun onResult(user: BaseMember?, e: ChatException?) =
                handleReconnectResult(apiHost, connectId, callback, user, e)
        })
    }

    /**
     * This is the result path after switching users. Like the other two paths, it only forwards to
     * the shared setup.
     */
    private fun handleReconnectResult(
        apiHost: String?,
        connectId: String,
        callback: UserResultCallback?,
        user: BaseMember?,
        e: ChatException?
    ) {
        setupLocalCachingAndNotify(user, apiHost, e, connectId, callback)
    }

    /**
     * Maps the manager's internal state to the three public states. For example, ReconnectingState
     * gives CONNECTING, and having no session gives CLOSED, the same as InitializedState,
     * InternalDisconnectedState, ConnectedState2 and LogoutState.
     */
    fun getConnectionState(): ConnectionState {
        val connectionState = when (val state = session?.currentState?.get()) {
            is ConnectedState -> ConnectionState.OPEN
            is ReconnectingState,
            is ConnectingState -> ConnectionState.CONNECTING

            is InitializedState,
            is InternalDisconnectedState,
            is ConnectedState2,
            is LogoutState,
            null -> ConnectionState.CLOSED

        }
        return connectionState
    }

    /**
     * Starts the cache jobs first and then reports the connect result, so the caller hears back
     * only after the jobs were handed to the cache manager; let only puts the two steps in order.
     */
    private fun runLocalCachingTask(
        e: ChatException?,
        connectId: String,
        callback: UserResultCallback?,
        user: BaseMember?
    ) = startLocalCachingJobs2(e, connectId).let { callback?.onResult(user, e) }

    /**
     * Runs on the executor. With caching on, a cached user that is absent or has another userId
     * causes a full logout before the new session is built. For example, if the cache holds user
     * "a" and "b" connects, the database and memory cache and LocalCachePrefs are cleared first.
     */
    private fun connectNewUser(
        userId: String,
        connectId: String,
        it: String?,
        deviceToken: String?,
        apiHost: String?,
        callback: UserResultCallback?
    ) {
        if (context.useCaching) {
            val cachedUser = currentUserManager.userFromCache
            if (cachedUser == null || cachedUser.userId != userId) {
                Logger.dev("[$connectId] Had different user cache saved. clearing data")
                handleLogout2()
            }
        }

        session = createStateManager(userId)
        session?.connect2(it, deviceToken, connectId, object : UserResultCallback {
            override fun onResult(user: BaseMember?, e: ChatException?) =
                handleConnectResult(apiHost, connectId, callback, user, e)
        })
    }

    /**
     * The request queue's reconnectAction is pointed at the new manager, so the queue reconnects
     * through the latest session. The caller must store the result in session; otherwise
     * destroySession cannot unregister it from the bus.
     */
    fun createStateManager(userId: String) =
        ConnectionStateManager(
            context,
            userId,
            eventDispatcher,
            webSocketClient,
            currentUserManager,
            sessionManager,
            pingScheduler,
            connectionHandlerBroadcaster
        ).also { newManager ->
            requestQueue.reconnectAction = newManager::reconnectIfDisconnected
            eventDispatcher.register(newManager)
        }

    /**
     * It turns connection-handler broadcasting back on, detaches the session handler's listener,
     * and stops cache jobs with the given clearCache mode before the session and the cache manager
     * are destroyed.
     */
    fun destroy(clearCache: CacheMode) {
        connectionHandlerBroadcaster.isEnabled = true
        currentUserManager.listListeners(true)
        Logger.dev("SendbirdChatMain destroy called")
        sessionManager.setListener(null)
        stopLocalCachingJobs2(clearCache)
        destroySession()
        localCachingManager.destroy()

        pingScheduler.destroy()
        commandProcessor.shutdown()

        // Unregistering from the bus, the activity tracker and the network receiver stops further
        // callbacks from reaching this object once it has been taken apart.
        eventDispatcher.unregister(this)
        applicationStateHandler.removeListener(this)
        networkReceiver.removeListener(this)

        // The database is closed last, after every part built over it in init has been stopped.
        cacheStore.close()
    }

    /**
     * It unregisters the manager from the bus before destroying it, so no event reaches a
     * destroyed manager. Setting session to null makes the next connect take the new-user path.
     */
    fun destroySession() {
        Logger.debug("destroy CSM: $session")
        session?.let {
            eventDispatcher.unregister(it)
            it.destroy()
        }

        session = null
    }

    /**
     * When a session exists, the callback goes to session.reconnectBlocking, which then decides
     * when it completes. With no session, the callback completes at once, and a null callback with
     * no session does nothing.
     */
    fun disconnectSession(callback: ActionCallback?) {
        val shouldBeBlocking = session != null
        Logger.dev("Disconnect - connectionStateManager exists:$shouldBeBlocking")

        when {
            shouldBeBlocking -> {
                session?.reconnectBlocking(callback)
            }

            callback != null -> {
                callback.onComplete()
            }
        }
    }

    /**
     * Disconnect and idle stop cache jobs but keep the cached data, while logout clears it.
     * Reconnect restarts the cache jobs, refreshes open channels, flushes stats and cancels the
     * sender's requests, and a first connect only flushes and cancels. Its cache jobs start
     * through the connect result path instead.
     */
    fun handleCommand(c: ConnectionStateEvent) {
        when (c) {
            is LogoutEvent -> handleLogout2()

            is DisconnectedEvent,
            IdleEvent -> handleDisconnect()

            is ReconnectedEvent -> {
                // The connect id gets a nanoTime suffix so that the log lines of each restart can
                // be matched, for example "Re-123456789".
                startLocalCachingJobs2(null, "Re-${System.nanoTime()}")
                OpenChannel.refresh()
                StatsFlusher.instance.flush()
                context.messageSender.cancelAllRequests()
            }

            is ConnectedEvent -> {
                StatsFlusher.instance.flush()
                context.messageSender.cancelAllRequests()
            }

            is ConnectingEvent -> {}
            is ReconnectingEvent -> {}
        }
    }

    /**
     * CacheMode.NONE stops the jobs without deleting anything, so cached data is still there when
     * the user reconnects.
     */
    fun handleDisconnect() {
        Logger.debug("handleDisconnect : ${session?.userId}")
        stopLocalCachingJobs2(CacheMode.NONE)
        context.messageSender.reset()
    }

    /**
     * The token, the current user and the session are reset only when a session exists. Flushing
     * pending sends, stopping the jobs with DB_AND_MEMORY and clearing the cache prefs always
     * happen, even when connectNewUser calls this with no session.
     */
    fun handleLogout2() {
        Logger.debug("handleLogout()")

        if (session != null) {
            context.sessionToken = ""
            context.currentUser = null
            destroySession()
        }

        context.messageSender.flushPending()
        stopLocalCachingJobs2(CacheMode.DB_AND_MEMORY)
        LocalCachePrefs.clear()
    }

    /**
     * StatsCollector calls this from init. Every stat in the list is turned into JSON, the batch
     * goes as one StatsRequest through the request queue, and the queue's result is passed on
     * unchanged.
     */
    private fun onStatsFlushed(
        s: String,
        list: List<BaseStat>,
        callback: (ApiResult<JsonObject>) -> Unit
    ) {
        val request = StatsRequest(s, list.map { it.toJson() })
        requestQueue.send(request) {
            callback(it)
        }
    }

    /**
     * It marks the app inactive and asks the session to schedule a keep-alive, and onForeground
     * undoes both.
     */
    override fun onBackground() {
        context.isActive = false
        session?.scheduleKeepAlive()
    }

    override fun onForeground() {
        context.isActive = true
        session?.cancelKeepAlive()
    }

    /**
     * It records that the network is up and starts the session's login flow. With no session, only
     * the flag changes.
     */
    override fun onNetworkAvailable() {
        context.networkConnected.set(true)
        session?.startLoginFlow()
    }

    /**
     * It records that the network is down and has the session schedule a reconnect check.
     */
    override fun onNetworkLost() {
        context.networkConnected.set(false)
        session?.scheduleReconnectCheck()
    }

    /**
     * All three connect paths end here. It saves the host only for a returned user with an
     * explicit apiHost, and init reads that key as the API client's base URL next time. The catch
     * variable is e2, so the original connect error e is still what reaches the callback.
     */
    private fun setupLocalCachingAndNotify(
        user: BaseMember?,
        apiHost: String?,
        e: ChatException?,
        connectId: String,
        callback: UserResultCallback?
    ) {
        Logger.dev(
            "[" + connectId + "] >> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s",
            context.useCaching,
            Log.getStackTraceString(e)
        )

        if (user != null && apiHost != null) {
            AppLifecyclePrefs.putString("KEY_CURRENT_API_HOST", apiHost)
        }

        // Without caching, the callback runs right away on the calling thread. With caching, it
        // runs on the executor after the cache jobs start, and if submitting throws, the caller is
        // still answered directly.
        if (!context.useCaching) {
            callback?.onResult(user, e)
        } else {
            try {
                executor.submitSafely {
                    runLocalCachingTask(e, connectId, callback, user)
                }
            } catch (e2: Exception) {
                Logger.error(e2)
                callback?.onResult(user, e)
            }
        }
    }

    /**
     * Only appId, localCacheConfig and networkConfig are compared, using ==, and differences in
     * any other InitParams field do not count. needsReconnect uses the result to decide whether
     * the engine must be rebuilt.
     */
    fun isInitParamsChanged(initParams: InitParams): Boolean {
        val result =
            !(context.initParams.appId == initParams.appId &&
                    context.initParams.localCacheConfig == initParams.localCacheConfig &&
                    context.initParams.networkConfig == initParams.networkConfig)

        Logger.dev("current initParams: ${context.initParams}, newOne: ${initParams}, different: $result")
        return result
    }

    /**
     * Jobs start only while caching is on and the user has not logged out. The connect error is
     * passed along for the cache manager to act on.
     */
    fun startLocalCachingJobs2(e: ChatException?, connectId: String) {
        Logger.debug("[$connectId] startLocalCachingJobs(), exception: $e, useLocalCache: ${context.useCaching}, isLoggedOut: ${context.isLoggedOut}")
        Logger.dev("[$connectId] startLocalCachingJobs(), exception: ${Log.getStackTraceString(e)}")
        if (context.useCaching && !context.isLoggedOut) {
            localCachingManager.startLocalCachingJobs(e, connectId)
        }
    }

    /**
     * Stopping is forwarded whatever the caching flag is, so jobs that were started are always
     * stopped.
     */
    fun stopLocalCachingJobs2(clearCache: CacheMode) {
        Logger.debug("stopLocalCachingJobs(), clearCache: $clearCache")
        localCachingManager.stopLocalCachingJobs(clearCache)
    }

    /**
     * replace defaults to false. What happens to a duplicate identifier is left to the registry.
     */
    fun addConnectionHandler(
        identifier: String, handler: ConnectionStateListener, replace: Boolean = false
    ) {
        connectionHandlerBroadcaster.add(identifier, handler, replace)
    }

    fun registerConnectionHandler(context: Context, handler: ContextHandler) {
        localCachingManager.addContextHandler(context, handler)
    }

    /**
     * The handler is stored in the cache manager's handler map under identifier, and
     * getStatCollector reads it back.
     */
    fun registerStatsHandler(identifier: String, handler: BaseChannelHandler) {
        localCachingManager.addHandler(identifier, handler)
    }

    /**
     * The order matters here. The stats collector comes first because the API client and the cache
     * manager take it, the command handler needs the API client, and the request queue needs the
     * command handler. The base URL is the host saved by the last successful connect, or else one
     * built from applicationId.
     */
    init {
        pingScheduler = StatsCollector(context.context, ::onStatsFlushed)

        apiClient = apiClientProvider.createApiClient(
            context,
            AppLifecyclePrefs.getString("KEY_CURRENT_API_HOST") ?: SdkHelpers.buildBaseUrl(
                applicationId
            ),
            pingScheduler
        )

        val statsCollector = pingScheduler

        commandProcessor = SocketCommandHandler(
            context,
            apiClient,
            webSocketClient,
            eventDispatcher,
            commandRouter
        )

        requestQueue =
            requestQueueProvider.createCommandQueue(context, commandProcessor, sessionManager)

        // The marks record a timestamp between the setup steps.
        val registry = TimestampRegistry.instance
        registry.mark("scm1")

        // The cache config is initialized before the database object is created.
        context.initParams.localCacheConfig.initialize()
        Logger.debug(LogTag.DB, "No SqlcipherConfig. try initialize plain db")
        cacheStore = DatabaseManager()

        registry.mark("scm3")

        // From this point, lifecycle and network callbacks can arrive. Until a session exists,
        // they only change context flags.
        applicationStateHandler.addListener(this)
        registry.mark("scm4")

        networkReceiver.addListener(this)
        registry.mark("scm5")

        // context.requestQueue is set before the cache manager is built, and context.messageSender
        // is set right after, because handleCommand, handleDisconnect and handleLogout2 all reach
        // the sender through the context.
        context.requestQueue = requestQueue
        registry.mark("scm6")

        localCachingManager = ChannelCommandHandler(
            context,
            requestQueue,
            cacheStore,
            statsCollector
        )
        context.messageSender = localCachingManager.messageSender

        registry.mark("scm7")

        // The poll manager registers itself as its sender's listener and as the context's poll
        // manager.
        cacheStatsSender = PollManager(context, requestQueue, localCachingManager).apply {
            sender.listener = this
            context.pollManager = this
        }

        registry.mark("scm8")

        // A LocalCacheStat records whether caching is on, and the shared StatsFlusher is pointed
        // at this collector so that its flush calls reach it.
        statsCollector.append(LocalCacheStat(context.useCaching))
        StatsFlusher.instance.collector = statsCollector
        registry.mark("scm9")

        // Every part, with this object last, is registered as a bus listener. sessionManager is
        // then set as the order list for connecting, connected and reconnected events.
        eventDispatcher.run {
            register(requestQueue)
            register(sessionManager)
            register(localCachingManager)
            register(currentUserManager)
            register(pingScheduler)
            register(this@ChatMain)
            setOrder2(ConnectingEvent::class.java, listOf(sessionManager))
            setOrder2(ConnectedEvent::class.java, listOf(sessionManager))
            setOrder2(ReconnectedEvent::class.java, listOf(sessionManager))
        }

        registry.mark("scm10")
    }

    /**
     * Opens the local cache DB and loads the cached channels and the messages waiting for resend;
     * run by ChatSdk.init once this is the app's engine (cached channels are read back through it).
     */
    fun initLocalCache() {
        if (context.useCaching) {
            // A failure while opening or loading does not throw out of this method. It is logged
            // and recorded in localCacheFailed. Pending messages are removed only after every
            // channel has loaded.
            try {
                localCachingManager.channelDataSource.initDatabase(context.context, LocalCacheOpenHandler)
                localCachingManager.channelDataSource.loadAll()
                context.messageSender.removeAllPending()
            } catch (e: Exception) {
                Logger.error(e)
                context.localCacheFailed.set(true)
            }
        }
    }

    /**
     * Only connection-state events are handled. completionHandler is called every time, including
     * for commands this ignores.
     */
    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is ConnectionStateEvent -> {
                handleCommand(command)
            }
        }

        completionHandler()
    }

    /**
     * Synchronized so that two calls cannot choose a path from the same session at once. The saved
     * host is removed first and written again only by a connect that succeeds with an explicit
     * apiHost.
     */
    @Synchronized
    fun connect(
        userId: String,
        sessionToken: String?,
        apiHost: String?,
        deviceToken: String?,
        connectId: String,
        callback: UserResultCallback?
    ) {
        AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")

        // Without an explicit apiHost, the base URL is derived from the app id.
        var mainUrl = apiHost
        if (mainUrl == null) {
            mainUrl = SdkHelpers.buildBaseUrl(
                context.appId
            )
        }
        apiClient.setBaseUrl(mainUrl)
        // This local copy keeps one value of session for the whole when and lets the compiler
        // smart-cast it to non-null.
        val session = session
        Logger.dev("[$connectId] SendbirdChatMain connect with $userId")

        when {
            // A new user is connected on the executor, so any logout and cache clearing run in
            // order with earlier cache tasks.
            session == null -> {
                Logger.dev("[$connectId] No connected user")
                executor.submitSafely {
                    connectNewUser(
                        userId = userId,
                        connectId = connectId,
                        it = sessionToken,
                        deviceToken = deviceToken,
                        apiHost = apiHost,
                        callback = callback,
                    )
                }
            }

            // The existing manager is reused; it is not rebuilt.
            session.userId == userId -> {
                Logger.dev("[$connectId] Connect with same user $userId")

                session.connect2(
                    sessionToken,
                    deviceToken,
                    connectId,
                    object : UserResultCallback {
                        override fun onResult(user: BaseMember?, e: ChatException?) =
                            handleSameUserConnectResult(
                                apiHost,
                                connectId,
                                callback,
                                user,
                                e
                            )
                    }
                )
            }

            // The old session is ended through reconnectBlocking first, and the switch to the new
            // manager happens only in its completion callback.
            session.userId != userId -> {
                Logger.dev("[$connectId] Connect with different user ${session.userId}, $userId")
                session.reconnectBlocking(object : ActionCallback {
                    override fun onComplete() = switchUserAfterDisconnect(
                        oldManager = session,
                        userId = userId,
                        accessToken = sessionToken,
                        authToken = deviceToken,
                        connectId = connectId,
                        apiHost = apiHost,
                        callback = callback
                    )
                })
            }
        }
    }

    // The names the engine's parts reach these parts by.
    val sdkContext: SdkContext get() = context
    val channelManager: ChannelCommandHandler get() = localCachingManager
    val channelCommandHandler: ChannelCommandHandler get() = localCachingManager
    val connectionManager: ChatMain get() = this

    /** Reconnects the current user's connection when it was lost. */
    fun reconnectIfNeeded() {
        session?.reconnectIfDisconnected()
    }

    /**
     * This is a second name for reconnectIfNeeded and behaves the same way.
     */
    fun reconnectIfDisconnected() = reconnectIfNeeded()

    /**
     * It only clears the cache manager's channel handlers.
     */
    fun resumeLocalCaching() {
        localCachingManager.clearChannelHandlers()
    }

    /**
     * This turns connection-handler broadcasting off until destroy turns it back on.
     */
    fun pauseConnectionHandling() {
        connectionHandlerBroadcaster.isEnabled = false
    }

    /**
     * The handler stored by registerStatsHandler is looked up by identifier, and the result is
     * null when there is none.
     */
    fun getStatCollector(identifier: String): BaseChannelHandler? {
        return localCachingManager.getHandler(false, identifier)
    }

    /**
     * Returns the removed listener, or null when none was stored under identifier.
     */
    fun removeConnectionHandler(identifier: String): ConnectionStateListener? = connectionHandlerBroadcaster.remove(identifier)

    fun getConnectionHandler(identifier: String): ConnectionStateListener? {
        return connectionHandlerBroadcaster.find(identifier)
    }
}

/** Opens the local cache database under the name and schema version the cache files use. */
private object LocalCacheOpenHandler : handler.OpenHandler {
    override val databaseName: String = "sendbird_master.db"
    override val version: Int = 4005
    /**
     * Each open callback only writes a debug line under the DB tag.
     */
    override fun beginOpen() = Logger.debug(LogTag.DB, "local cache db opening")
    override fun endOpen() = Logger.debug(LogTag.DB, "local cache db opened")
    override fun onCreate() = Logger.debug(LogTag.DB, "local cache db created")
    override fun onOpen() = Logger.debug(LogTag.DB, "local cache db open")
    override fun onUpgrade(oldVersion: Int, newVersion: Int) = Logger.debug(LogTag.DB, "local cache db upgraded $oldVersion -> $newVersion")
}
