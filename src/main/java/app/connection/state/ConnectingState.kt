/*
 * Tracks a connection attempt in progress. It collects user callbacks, starts the connect together
 * with a timeout timer, and on a login answer either moves to ConnectedState or falls back. Every
 * failure path goes through logoutOrGetUserFromCache. That method cancels pending commands,
 * chooses the next state, and decides whether handlers get a cached user or only the error.
 * shouldCallReconnectEvent is raised by foreground, network and open events, but only when
 * reconnection is allowed. It later decides whether a reconnect bypass is attached and whether
 * listeners get an extra notification.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import app.core2.invokeAll
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.ConnectionAbort
import exception.ProtocolError
import exception.SendbirdException as SdkException
import logging.LogTag
import logging.Logger
import app.reconnect.ReconnectBypass

/**
 * Indicates the WebSocket connection process has begun.
 * [onExit] stops timer.
 *
 * If connection is successful, transits to [ConnectedState].
 */
internal class ConnectingState(
    handler: UserResultCallback?,
    private val allowReconnection: Boolean
) : State {
    /**
     * Starts with the constructor's handler if it is non-null, and onEnter may add another. Every
     * collected handler receives the same result.
     */
    val handlers: MutableList<UserResultCallback> = listOfNotNull(handler).toMutableList()

    /**
     * Only ever set to true inside this state; nothing here resets it.
     */
    private var shouldCallReconnectEvent = false

    override fun onEnter(context: ConnectionManager, callback: UserResultCallback?) {
        super.onEnter(context, callback)
        callback?.let { handlers.add(it) }
    }

    /**
     * The timer started in onReconnectRequested has expired; pending commands are failed with the
     * timeout error before falling back to the cache or logout.
     */
    override fun onTimeout(context: ConnectionManager) {
        super.onTimeout(context)
        // The timeout error is used twice: here to cancel pending commands, and again inside the
        // fallback as the error given to handlers.
        val e = SdkException(
            "WebSocket Connection failure [TIMEOUT]",
            800190
        )
        context.pendingCommands.cancelAll(e)
        logoutOrGetUserFromCache(context, DisconnectReason.LOGI_EXCEPTION, e)
    }

    override fun onForegroundChanged(context: ConnectionManager, foreground: Boolean) {
        super.onForegroundChanged(context, foreground)

        if (allowReconnection) {
            shouldCallReconnectEvent = true
            // With reconnection allowed, a foreground change calls notifyLoggedOut at once and
            // raises the flag. Network changes and opens below only raise the flag.
            context.notifyLoggedOut()
        }
    }

    override fun onWebSocketFailure(context: ConnectionManager, e: SdkException) {
        super.onWebSocketFailure(context, e)
        // The fallback receives a new ProtocolError carrying e's message in its text, not e
        // itself.
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.WEB_SOCKET_NOT_CONNECTED,
            ProtocolError("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
        )
    }

    override fun onWebSocketClosed(context: ConnectionManager) {
        super.onWebSocketClosed(context)
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.WEB_SOCKET_NOT_CONNECTED,
            ProtocolError("onWebSocketClosedUnexpectedly() called when in ConnectingState.")
        )
    }

    override fun onCommand(context: ConnectionManager, command: LoginResponse) {
        super.onCommand(context, command)
        // A success switches to ConnectedState before the handlers run, then calls
        // notifyConnected. notifyReconnecting follows only if the flag was raised. Responses that
        // are neither success nor failure leave the state unchanged.
        if (command is LoginResponse.LoginSuccess) {
            context.changeState2(ConnectedState(command))
            handlers.invokeAll(context, command.sessionInfo, null)
            context.notifyConnected()
            if (shouldCallReconnectEvent) {
                context.notifyReconnecting()
            }
        } else if (command is LoginResponse.LoginFailure) {
            logoutOrGetUserFromCache(context, DisconnectReason.LOGI_EXCEPTION, command.exception)
        }
    }

    /**
     * The connect starts only after listeners were told of Connecting, so the login's answer
     * cannot reach them before it. If the connect attempt throws, the timer never starts, because
     * the state has already been left.
     */
    override fun onReconnectRequested(context: ConnectionManager) {
        super.onReconnectRequested(context)
        try {
            context.tryConnect()
        } catch (e: SdkException) {
            logoutOrGetUserFromCache(context, DisconnectReason.LOGI_EXCEPTION, e)
            return
        }

        Logger.info(LogTag.CONNECTION, "connect timer start(delay: ${context.reconnectTimeoutMillis})")
        // onExit stops this timer, so leaving the state by any route also cancels the timeout.
        context.startStateTimer2(context.reconnectTimeoutMillis)
    }

    override fun onBackground(context: ConnectionManager) {
        super.onBackground(context)
        // Passing true for stayDisconnected means no ReconnectBypass is attached, whichever branch
        // the fallback takes for a NORMAL reason.
        logoutOrGetUserFromCache(
            context,
            DisconnectReason.NORMAL,
            ConnectionAbort("Moved to background when in ConnectingState."),
            true
        )
    }

    override fun onNetworkChanged(context: ConnectionManager, foreground: Boolean) {
        super.onNetworkChanged(context, foreground)

        if (allowReconnection) {
            shouldCallReconnectEvent = true
        }
    }

    override fun onDisconnect(context: ConnectionManager, handler: ActionCallback?) {
        Logger.verbose("[${name}] disconnect(handler: $handler)")
        // Handlers fail with ConnectionAbort only after the switch to LogoutState.
        // notifyConnecting fires only if the flag was raised.
        context.changeState2(LogoutState(DisconnectReason.NORMAL))
        handlers.invokeAll(
            context,
            null,
            ConnectionAbort("disconnect() called when in ConnectingState.")
        )

        if (shouldCallReconnectEvent) {
            context.notifyConnecting()
        }

        context.runSerially {
            handler?.onComplete()
        }
    }

    override fun onExit(context: ConnectionManager) {
        super.onExit(context)
        context.stopStateTimer2()
    }

    override fun onOpen(context: ConnectionManager) {
        super.onOpen(context)

        if (allowReconnection) {
            shouldCallReconnectEvent = true
        }
    }

    /**
     * Example: a timeout while active, with a cached user and a code outside
     * RETRYABLE_ERROR_CODES, gives handlers the cached user plus the error and calls
     * notifyConnected. It then moves to InternalDisconnectedState with a bypass whose
     * lazyCallNotAllowed is false. Without a usable cache, the next state depends on whether a
     * session exists.
     */
    fun logoutOrGetUserFromCache(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        exception: SdkException,
        stayDisconnected: Boolean = false
    ) {
        Logger.debug("logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected")
        // Pending commands fail before any handler runs or the state changes.
        context.pendingCommands.cancelAll(exception)
        // Invoke handlers with the cached user if one is available.
        if (
            context.isActive()
            && !RETRYABLE_ERROR_CODES.contains(exception.code)
            && context.currentUserManager.hasCachedUser()
        ) {
            // In this branch handlers get the cached user with the error and run before the state
            // change. In the else branch they run after it, with a null user.
            handlers.invokeAll(context, context.currentUserManager.currentUser, exception)
            context.notifyConnected()

            Logger.debug("logoutOrGetUserFromCache. fetched user from cache")
            // An external disconnect always moves to ConnectedState2, whatever
            // stayDisconnected says.
            val newState = when (logoutReason) {
                DisconnectReason.EXTERNAL_DISCONNECT -> ConnectedState2
                else -> InternalDisconnectedState(
                    reconnectBypass = if (stayDisconnected) null else ReconnectBypass(lazyCallNotAllowed = false)
                )
            }
            context.changeState2(newState)
        } else {
            Logger.debug("logoutOrGetUserFromCache. hasSessionKey: ${context.hasSession()}, shouldCallReconnectEvent: $shouldCallReconnectEvent")
            val newState = when {
                // Without a session the attempt ends in LogoutState with the given reason,
                // whatever stayDisconnected or the flag say.
                !context.hasSession() -> LogoutState(logoutReason)

                else -> when (logoutReason) {
                    DisconnectReason.EXTERNAL_DISCONNECT -> ConnectedState2
                    else -> InternalDisconnectedState(
                        reconnectBypass = if (stayDisconnected || !shouldCallReconnectEvent) {
                            null
                        } else {
                            ReconnectBypass(lazyCallNotAllowed = false, shouldCallReconnectEvent = true)
                        }
                    )
                }
            }
            context.changeState2(newState)
            handlers.invokeAll(context, null, exception)
        }
    }

    override fun toString(): String =
        "$name(handlerSize=${handlers.size},allowReconnecting=$allowReconnection)"

    companion object {
        // Error codes for which handlers are not invoked with the cached user.
        val RETRYABLE_ERROR_CODES = setOf(
            400301, 400300, SdkException.ERR_SESSION_TOKEN_REVOKED, SdkException.ERR_SESSION_TOKEN_EXPIRED
        )
    }
}
