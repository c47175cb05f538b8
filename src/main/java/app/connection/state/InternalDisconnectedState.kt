/*
 * Models a disconnected session that can still recover, entered when ReconnectingState stops
 * retrying without a FailureReason or moves to background. Network, foreground and open events
 * start a new ReconnectingState. A reconnect request does so only when a ReconnectBypass was
 * supplied, copying its two flags into the new state. Explicit disconnect and token revocation go
 * to LogoutState instead. The bypass and the exception that ended the previous attempt are fixed
 * at construction.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.SendbirdException as ChatException
import logging.Logger
import app.reconnect.ReconnectBypass

/**
 * Both parameters default to null; ReconnectingState builds this with no arguments on background
 * and with (null, e) when retries stop.
 */
internal class InternalDisconnectedState(
    private val reconnectBypass: ReconnectBypass? = null,
    val cause: ChatException? = null,
) : State {
    override fun onEnter(context: ConnectionManager, e: UserResultCallback?) {
        super.onEnter(context, e)
        // Same hand-off as ConnectedState2: reconnection is allowed, unlike the first attempt from
        // InitializedState.
        context.changeState2(ConnectingState(e, allowReconnection = true))
    }

    override fun onTimeout(context: ConnectionManager) {
        super.onTimeout(context)
    }

    override fun onForegroundChanged(
        context: ConnectionManager,
        isForeground: Boolean
    ) {
        super.onForegroundChanged(context, isForeground)
        // isForeground is not checked, so a change to either value starts
        // ReconnectingState(false).
        context.changeState2(ReconnectingState(false))
    }

    override fun onReady(context: ConnectionManager) {
        super.onReady(context)
    }

    override fun onWebSocketFailure(
        context: ConnectionManager,
        e: ChatException
    ) {
        super.onWebSocketFailure(context, e)
    }

    override fun onWebSocketClosed(context: ConnectionManager) {
        super.onWebSocketClosed(context)
    }

    override fun onError(
        context: ConnectionManager,
        e: ChatException
    ) {
        super.onError(context, e)
    }

    override fun onCommand(
        context: ConnectionManager,
        command: LoginResponse
    ) {
        super.onCommand(context, command)
    }

    override fun onRetry(context: ConnectionManager) {
        super.onRetry(context)
    }

    override fun onReconnect(context: ConnectionManager) {
        super.onReconnect(context)
        context.tryDisconnect()
    }

    override fun onBackground(context: ConnectionManager) {
        super.onBackground(context)
    }

    override fun onNetworkChanged(
        context: ConnectionManager,
        isAvailable: Boolean
    ) {
        super.onNetworkChanged(context, isAvailable)
        // Both conditions must hold. Example: isAvailable true with the app in background leaves
        // this state in place; true with the app in foreground starts ReconnectingState(true).
        if (isAvailable && context.isAppInForeground())
            context.changeState2(ReconnectingState(true))
    }

    override fun onDisconnect(context: ConnectionManager, handler: ActionCallback?) {
        Logger.verbose("[${name}] disconnect(handler: $handler)")
        context.changeState2(
            LogoutState(
                DisconnectReason.NORMAL
            )
        )
        context.runSerially {
            handler?.onComplete()
        }
    }

    override fun onSessionReset(context: ConnectionManager) {
        super.onSessionReset(context)
    }

    override fun onExit(context: ConnectionManager) {
        super.onExit(context)
    }

    override fun onOpen(context: ConnectionManager) {
        super.onOpen(context)
        // An open event starts ReconnectingState(false), the same as a foreground change.
        context.changeState2(ReconnectingState(false))
    }

    override fun onReconnectRequested(context: ConnectionManager) {
        super.onReconnectRequested(context)
        // With no bypass the request is ignored. Otherwise shouldCallReconnectEvent becomes
        // ReconnectingState's callReconnectionStated flag, which decides whether its onReconnect
        // calls notifyLoggedOut.
        reconnectBypass?.let {
            context.changeState2(
                ReconnectingState(
                    it.lazyCallNotAllowed,
                    it.shouldCallReconnectEvent
                )
            )
        }
    }

    override fun onTokenRevoked(context: ConnectionManager) {
        super.onTokenRevoked(context)
        context.changeState2(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    override fun toString(): String {
        // Includes both constructor values, so the string shows which failure led here.
        return "InternalDisconnectedState(reconnectBypass=$reconnectBypass, cause=$cause)"
    }
}
