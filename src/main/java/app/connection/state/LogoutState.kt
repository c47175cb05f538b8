/*
 * State reached after an explicit disconnect, a revoked session or a reconnect that ended with a
 * FailureReason, carrying the DisconnectReason that led there. Nearly every event is left to the
 * State defaults, so network, foreground and socket events do not reconnect from here. A reconnect
 * call tears down the connection. A reconnect request reports the disconnect and returns the
 * manager to InitializedState, whose next onEnter starts an attempt with allowReconnection false.
 * Equality and hashing follow the reason alone.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.SendbirdException as ChatException
import logging.Logger

/**
 * reason comes from the caller: NORMAL from onDisconnect in the other states,
 * SESSION_TOKEN_REVOKED on revocation, or the reason of a
 * ReconnectingState.StopReason.FailureReason, RECONNECTION_FAILED unless given.
 */
internal class LogoutState(val reason: DisconnectReason) :
    State {
    override fun onEnter(context: ConnectionManager, e: UserResultCallback?) {
        // Entering does nothing beyond the State default; a callback passed here is not stored.
        super.onEnter(context, e)
    }

    override fun onTimeout(context: ConnectionManager) {
        super.onTimeout(context)
    }

    override fun onForegroundChanged(
        context: ConnectionManager,
        isForeground: Boolean
    ) {
        super.onForegroundChanged(context, isForeground)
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
    }

    override fun onDisconnect(context: ConnectionManager, handler: ActionCallback?) {
        // The state stays LogoutState; only the handler, if not null, is completed through
        // runSerially.
        Logger.verbose("[${name}] disconnect(handler: $handler)")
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
    }

    override fun onReconnectRequested(context: ConnectionManager) {
        super.onReconnectRequested(context)
        // The disconnect notification is issued before changeState2 moves to InitializedState.
        context.notifyDisconnected()
        context.changeState2(InitializedState)
    }

    override fun onTokenRevoked(context: ConnectionManager) {
        super.onTokenRevoked(context)
    }

    /**
     * Only reason is compared, so LogoutState(NORMAL) equals any other LogoutState(NORMAL) and
     * differs from LogoutState(SESSION_TOKEN_REVOKED).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutState) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same single field as equals, so equal instances get equal hashes.
        return reason.hashCode()
    }

    override fun toString(): String {
        return "LogoutState(reason=$reason)"
    }
}
