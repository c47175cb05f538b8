/*
 * Runs the connection state machine for one user. The current State sits in an atomic reference,
 * and each trigger is queued on eventExecutor, which then calls the matching hook on whichever
 * state is current when the task runs. Triggers include socket callbacks, session listener events,
 * timers, public entry points and login commands from the event bus. States act back through the
 * ConnectionManager methods: they open or close the socket, arm timers and switch state with
 * changeState2. changeState2 runs the exit and entry hooks and publishes a connection event on the
 * event bus.
 */
package app.connection

import app.lifecycle.ConnectionHandlerRegistry
import app.channel2.LoginResponse
import app.channel2.ExpiryCommand
import app.chat4.SdkContext
import app.command.Command
import app.connection.event.ConnectedEvent
import app.connection.event.ConnectingEvent
import app.connection.event.ConnectionStateEvent
import app.connection.event.DisconnectedEvent
import app.connection.event.IdleEvent
import app.connection.event.LogoutEvent
import app.connection.event.ReconnectedEvent
import app.connection.event.ReconnectingEvent
import app.connection.state.ConnectedState
import app.connection.state.ConnectedState2
import app.connection.state.ConnectingState
import app.connection.state.InitializedState
import app.connection.state.InternalDisconnectedState
import app.connection.state.LogoutState
import app.connection.state.ReconnectingState
import app.connection.state.State
import app.core2.CancelableTimer
import app.core2.Either
import app.core2.ExecutorFactory
import app.core2.executeSafely
import app.core2.submitSafely
import app.eventbus.EventBus
import app.eventbus.EventListener
import exception.SendbirdException
import app.event.SessionManager
import app.websocket.ChatConnection
import app.websocket.ChatEventListener
import chat.channel.events.ActionCallback
import chat.channel.events.ConnectionStateListener
import chat.channel.events.UserResultCallback
import logging.Logger
import session.SessionHandler
import session.SessionListener
import stats.StatsCollector
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * ConnectionStateManager class is responsible for handling connection states.
 */
internal class ConnectionStateManager(
    internal val sendbirdContext: SdkContext,
    val userId: String,
    private val eventDispatcher: EventBus,
    private val wsClient: ChatConnection,
    override val currentUserManager: SessionManager,
    private val sessionManager: SessionHandler,
    statCollector: StatsCollector,
    private val broadcaster: ConnectionHandlerRegistry<ConnectionStateListener>,
) : ConnectionManager, SessionListener, EventListener {

    /** Timer started by [startStateTimer2]; fires the current state's timeout. */
    private var startTimer: CancelableTimer? = null

    /** Timer that runs [runKeepAlive] after the configured delay. */
    private var keepAliveTimer: CancelableTimer? = null

    /**
     * Id returned by the latest connect call in tryConnect or tryReconnect; socket callbacks that
     * carry any other id come from an older socket and are dropped.
     */
    private var currentWebSocketId: String? = null

    /**
     * Starts at InitializedState and is replaced only by changeState2. Queued tasks read it when
     * they run, so a hook goes to the state that is current at that moment, not the one current
     * when the task was queued.
     */
    val currentState = AtomicReference<State>(InitializedState)

    /** Executor service for CSM related jobs */
    private val eventExecutor = ExecutorFactory.instance.newSinglePool("csm-e")

    /**
     * Separate pool for runSerially, so lambdas queued there do not wait behind state hooks on
     * eventExecutor.
     */
    private val lambdaExecutor = ExecutorFactory.instance.newSinglePool("csm-he")

    /**
     * Given the socket host by begin() before each connect, and fed every LoginResponse from
     * onCommand.
     */
    override val pendingCommands: Thumbnail = Thumbnail(sendbirdContext, statCollector)

    /**
     * Written by connect2 and read by tryConnect, tryReconnect and notifyStateChanged. connect2
     * stores it before queuing onEnter, so the connect path sees the new token and host.
     */
    private var connectionData = ConnectionManagerData()

    // Internal WebSocketClient Event Handling

    private val wsEventListener: ChatEventListener = object : ChatEventListener {
        override fun onOpened(webSocketId: String) {
            // Drops callbacks from any socket other than the one last opened, so a late event from
            // a replaced socket cannot move the current state.
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            eventExecutor.executeSafely {
                currentState.get().onReady(this@ConnectionStateManager)
            }
        }

        override fun onClosed(
            webSocketId: String,
            intentionally: Boolean,
            e: SendbirdException,
        ) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Only closes flagged as intentional are passed to the state; other closes stop here.
            if (intentionally) {
                eventExecutor.executeSafely {
                    currentState.get().onWebSocketClosed(this@ConnectionStateManager)
                }
            }
        }

        override fun onError(webSocketId: String, intentionally: Boolean, e: SendbirdException) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Same filter as onClosed: only intentional failures reach onWebSocketFailure,
            // together with their error.
            if (intentionally) {
                eventExecutor.executeSafely {
                    currentState.get()
                        .onWebSocketFailure(this@ConnectionStateManager, e)
                }
            }
        }

        override fun onMessage(webSocketId: String, payload: String) {
            // Payloads are not handled by the state manager.
        }
    }

    /**
     * Subscribes to socket events and registers as the session listener at construction; destroy
     * undoes both.
     */
    init {
        wsClient.subscribe(wsEventListener)
        sessionManager.setListener(this)
    }

    /**
     * Session callbacks are not handled on the caller's thread; each is queued so it runs in order
     * with the other state hooks.
     */
    override fun onSessionRefreshed() {
        eventExecutor.executeSafely {
            currentState.get().onRetry(this)
        }
    }

    override fun onSessionCleared() {
        eventExecutor.submitSafely {
            currentState.get().onTokenRevoked(this)
        }
    }

    override fun onSessionError(e: SendbirdException) {
        eventExecutor.submitSafely {
            currentState.get().onError(this, e)
        }
    }

    /**
     * Stores the login result in the session manager, then updates the cached config from the user
     * data the login returned.
     */
    override fun processCommand(command: LoginResponse.LoginSuccess) {
        currentUserManager.onLogin(command)
        sendbirdContext.cacheConfig.update(command.userData)
    }

    override val reconnectTimeoutMillis: Long
        get() {
            // Sum of two timeouts in seconds, then converted: connectionTimeout 10 plus
            // responseTimeout 10 gives 20 s, returned as 20000 ms.
            val reconnectionTime: Int =
                sendbirdContext.cacheConfig.connectionTimeout + sendbirdContext.cacheConfig.responseTimeout
            return TimeUnit.SECONDS.toMillis(reconnectionTime.toLong())
        }

    @Throws(SendbirdException::class)
    override fun tryConnect() {
        Logger.debug("tryConnect")
        // Gives pendingCommands the host before the socket opens.
        pendingCommands.begin(connectionData.wsHostUrl)
        // Authenticates with user id and auth token (Either.Left). The returned id is kept so that
        // only this socket's callbacks are accepted.
        currentWebSocketId =
            wsClient.connect(
                    Either.Left(userId to connectionData.authToken), connectionData.wsHostUrl)
        Logger.dev("tryConnect. currentWebsSocketId: $currentWebSocketId")

    }

    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        val sessionKey: String? = sessionManager.getSessionKey()
        Logger.debug("tryReconnect. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")
        // An empty key is treated like a missing one. Either case throws ERR_INVALID_PARAMETER
        // before any socket work starts.
        if (sessionKey.isNullOrEmpty()) {
            throw SendbirdException(
                "Can't reconnect() without a session key. Try connect() first.",
                SendbirdException.ERR_INVALID_PARAMETER
            )
        }

        pendingCommands.begin(connectionData.wsHostUrl)
        // Resumes with the session key (Either.Right) instead of the user id and token.
        currentWebSocketId =
            wsClient.connect(Either.Right(sessionKey), connectionData.wsHostUrl)
    }

    override fun tryDisconnect() {
        Logger.debug("tryDisconnect")
        wsClient.disconnect()
    }

    /**
     * Synchronized, so concurrent callers store token and host one at a time. The state's onEnter
     * runs later on eventExecutor and receives the handler.
     */
    @Synchronized
    fun connect2(
        authToken: String?,
        wsHost: String?,
        connectId: String,
        handler: UserResultCallback?,
    ) {
        connectionData.setConnectionData(authToken, wsHost)
        eventExecutor.executeSafely {
            val currentState = currentState.get()
            Logger.dev("[$connectId] CSM.connect() called. currentState=$currentState")
            currentState.onEnter(this, handler)
        }
    }

    override fun hasSession(): Boolean {
        return sessionManager.isSessionAvailable()
    }

    /**
     * Detaches the session listener, event bus and socket listener before disconnecting, so the
     * close that disconnect may cause is not handled here. eventExecutor is shut down last.
     */
    fun destroy() {
        Logger.dev("ConnectionStateManager destroy called")
        sessionManager.setListener(null)
        eventDispatcher.unregister(this)
        wsClient.unsubscribe(wsEventListener)
        wsClient.disconnect()
        eventExecutor.shutdown()
    }

    override fun startPinger() {
        wsClient.startPing()
    }

    /**
     * Sends onFinish to every registered listener. Each notify method below likewise maps to a
     * single listener callback.
     */
    override fun notifyConnecting() {
        broadcaster.broadcast { onFinish() }
    }

    override fun notifyReconnecting() {
        broadcaster.broadcast { onCancel() }
    }

    override fun notifyLoggedOut() {
        broadcaster.broadcast { onStart() }
    }

    /**
     * Queues onDisconnect and blocks the caller until that hook has run. If submitSafely returns
     * null, nothing is awaited.
     */
    fun reconnectBlocking(handler: ActionCallback?) {
        val future = eventExecutor.submitSafely {
            currentState.get().onDisconnect(this, handler)
        }
        future?.get()
    }

    /**
     * Maps the destination state to one event. A ConnectedState reached from anything other than
     * ConnectingState or ReconnectingState dispatches nothing, and so does any state not listed.
     * For example, ReconnectingState to ConnectedState yields a ReconnectedEvent.
     */
    fun notifyStateChanged(
        sourceState: State,
        destinationState: State,
    ) {
        val event: ConnectionStateEvent = if (destinationState is ConnectingState) {
            ConnectingEvent(userId, connectionData.authToken)
        } else if (destinationState is ConnectedState) {
            if (sourceState is ConnectingState) {
                ConnectedEvent(destinationState.getLogiEventCommand())
            } else if (sourceState is ReconnectingState) {
                ReconnectedEvent(destinationState.getLogiEventCommand())
            } else {
                return
            }
        } else if (destinationState is InternalDisconnectedState) {
            DisconnectedEvent(destinationState.cause)
        } else if (destinationState is ConnectedState2) {
            IdleEvent
        } else if (destinationState is ReconnectingState) {
            ReconnectingEvent(destinationState.lazyCallNotAllowed)
        } else if (destinationState is LogoutState) {
            LogoutEvent(destinationState.reason)
        } else {
            return
        }
        // Connecting, Connected, Reconnected, Idle and Logout events reset message collections,
        // and only the first three also start sync. Disconnected and Reconnecting events do
        // neither.
        val resetMessageCollection =
            event is LogoutEvent || event is IdleEvent || event is ConnectingEvent || event is ConnectedEvent || event is ReconnectedEvent
        val startSync =
            event is ConnectingEvent || event is ConnectedEvent || event is ReconnectedEvent

        eventDispatcher.dispatch2(event, this, resetMessageCollection, startSync)
    }

    /**
     * Compares names, not instances, so a destination with the same name as the current state is a
     * no-op that returns false and runs no hooks.
     */
    override fun changeState2(destination: State): Boolean {
        val curState = currentState.get()
        Logger.debug("changeState(current: $curState, destination: $destination)")
        if (curState.name == destination.name) {
            return false
        }
        // Set before the swap; it is true only when the destination is a ConnectedState.
        sendbirdContext.isConnected = destination is ConnectedState
        val sourceState: State = currentState.getAndSet(destination)
        // Hook order: the source's onExit, the destination's onReconnect, the event dispatch, then
        // the destination's onReconnectRequested. The event is therefore published between the two
        // destination hooks.
        sourceState.onExit(this)
        destination.onReconnect(this)
        notifyStateChanged(curState, destination)
        destination.onReconnectRequested(this)
        return true
    }

    override fun refreshSession(e: SendbirdException) {
        Logger.debug("refreshSession. e: $e")
        val logiCommand = ExpiryCommand.fromException(e)
        // Only exceptions that map to a command are dispatched, marked as expired.
        if (logiCommand != null) {
            Logger.debug("manual expr command: $logiCommand")
            logiCommand.expired = true
            eventDispatcher.dispatch2(logiCommand, this, true)
        }
    }

    /**
     * Cancels any pending keep-alive timer so runKeepAlive will not fire later, then queues onOpen
     * on the current state.
     */
    fun cancelKeepAlive() {
        keepAliveTimer?.cancel(true)
        keepAliveTimer = null
        eventExecutor.executeSafely {
            currentState.get().onOpen(this)
        }
    }

    override fun stopStateTimer2() {
        Logger.dev("[${currentState.get().name}] stopStateTimer()")
        startTimer?.cancel(true)
        startTimer = null
    }

    /**
     * Cancels any previous state timer first, so at most one is pending. When it fires, onTimeout
     * goes to the state current at that time, which is not the one that armed it if a switch
     * happened without stopStateTimer2.
     */
    override fun startStateTimer2(delay: Long) {
        Logger.dev("[${currentState.get().name}] startStateTimer(delay: $delay)")
        startTimer?.cancel(true)
        startTimer = CancelableTimer("csm-sst", delay) {
            eventExecutor.executeSafely {
                currentState.get().onTimeout(this)
            }
        }.apply {
            start()
        }
    }

    /**
     * Network availability is sampled when the queued task runs, not when this method is called.
     */
    fun startLoginFlow() {
        eventExecutor.executeSafely {
            currentState.get().onNetworkChanged(this, sendbirdContext.isNetworkAvailable())
        }
    }

    override fun isActive(): Boolean {
        return sendbirdContext.useCaching
    }

    override fun isAppInForeground(): Boolean {
        return sendbirdContext.isActive
    }

    fun scheduleReconnectCheck() {
        eventExecutor.executeSafely {
            currentState.get().onSessionReset(this)
        }
    }

    /**
     * Stops pinging first when connected. With a pingTimeout of 3000 the keep-alive runs after
     * 2500; a pingTimeout of 500 or less skips the timer and runs it at once.
     */
    fun scheduleKeepAlive() {
        if (currentState.get() is ConnectedState) {
            wsClient.stopPing()
        }
        val pingTimeout = sendbirdContext.cacheConfig.pingTimeout
        val timeoutInMillis = pingTimeout - 500L
        if (timeoutInMillis > 0) {
            keepAliveTimer = CancelableTimer("csm-bcd", max(timeoutInMillis, 0L)) {
                runKeepAlive()
            }.apply {
                start()
            }
            return
        }
        runKeepAlive()
    }

    /**
     * Queues onBackground on whichever state is current when the timer fires.
     */
    private fun runKeepAlive() {
        eventExecutor.executeSafely {
            currentState.get().onBackground(this)
        }
    }

    /**
     * Uses plain execute on lambdaExecutor rather than executeSafely.
     */
    override fun runSerially(lambda: () -> Unit) {
        lambdaExecutor.execute(lambda)
    }

    /**
     * Only LoginResponse commands are recorded and handed to the state. completionHandler is
     * called right away for every command, before the queued state hook has run.
     */
    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        if (command is LoginResponse) {
            pendingCommands.add(command)
            eventExecutor.executeSafely {
                currentState.get().onCommand(this, command)
            }
        }
        completionHandler()
    }

    override fun notifyConnected() {
        broadcaster.broadcast { onFailure(userId) }
    }

    override fun notifyDisconnected() {
        broadcaster.broadcast { onProgress(userId) }
    }

    /**
     * Triggers a reconnection when the current state is [InternalDisconnectedState].
     */
    fun reconnectIfDisconnected() {
        Logger.dev("reconnectIfDisconnected() state: ${currentState.get()}")
        // The state is checked on the caller's thread and read again inside the task, so the hook
        // goes to whatever state is current when the task runs.
        if (currentState.get() is InternalDisconnectedState) {
            eventExecutor.executeSafely {
                currentState.get().onForegroundChanged(this, false)
            }
        }
    }
}
