/*
 * Acts as a singleton connection state whose handlers mostly defer to the State defaults and
 * otherwise move the ConnectionManager to another state. Entering it hands off at once to
 * ConnectingState with reconnection allowed, and coming to the foreground starts a
 * ReconnectingState. A token revocation or an explicit disconnect ends in a LogoutState carrying
 * the matching DisconnectReason. Every transition goes through context.changeState2, and the
 * object keeps no fields of its own.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.SendbirdException as ChatException
import logging.Logger

internal object ConnectedState2 :
    State {
    override fun onEnter(context: ConnectionManager, e: UserResultCallback?) {
        super.onEnter(context, e)
        // The caller's UserResultCallback e, possibly null, is passed unchanged to
        // ConnectingState.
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
        // Only a change to foreground reconnects; a change to background leaves the state as it
        // is.
        if (isForeground) {
            context.changeState2(ReconnectingState(false))
        }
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
        // Reconnect here only asks the manager to tear down the current connection; no new state
        // is chosen.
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
        Logger.verbose("[${name}] disconnect(handler: $handler)")
        // The move to LogoutState(NORMAL) is requested before the handler is passed to
        // runSerially; a null handler still gets the state change.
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
    }

    override fun onReconnectRequested(context: ConnectionManager) {
        super.onReconnectRequested(context)
    }

    override fun onTokenRevoked(context: ConnectionManager) {
        super.onTokenRevoked(context)
        // Unlike onDisconnect, the logout reason here is SESSION_TOKEN_REVOKED and there is no
        // handler to complete.
        context.changeState2(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }
}
