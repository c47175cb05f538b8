/*
 * Represents the starting state before any connection attempt, held as a singleton object. Almost
 * every event falls through to the State defaults. The only transition is in onEnter, which hands
 * the caller's callback to a new ConnectingState. LogoutState returns the manager to this object
 * when a reconnect is requested after logout.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.SendbirdException as ChatException
import logging.Logger

internal object InitializedState :
    State {
    override fun onEnter(context: ConnectionManager, e: UserResultCallback?) {
        super.onEnter(context, e)
        // allowReconnection = false marks this as a first connection attempt rather than a recovery.
        context.changeState2(ConnectingState(e, allowReconnection = false))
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

    /**
     * No tryDisconnect call here, unlike ConnectedState2, InternalDisconnectedState and
     * LogoutState.
     */
    override fun onReconnect(context: ConnectionManager) {
        super.onReconnect(context)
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
        // No state change is made, unlike ConnectedState2 and ReconnectingState; the handler, if
        // not null, is completed through runSerially.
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
    }

    override fun onTokenRevoked(context: ConnectionManager) {
        super.onTokenRevoked(context)
    }

    /**
     * Fixed text, since the object has no fields to show.
     */
    override fun toString(): String {
        return "InitializedState"
    }
}
