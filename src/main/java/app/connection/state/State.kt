package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.SendbirdException
import logging.Logger

/**
 * One state of the connection state machine. ConnectionStateManager hands every event to the
 * current state; a state that does not care about an event keeps the default, which only logs it.
 * [onReconnect] runs when a state becomes current, [onReconnectRequested] after listeners were told
 * of the change, and [onExit] when the state is left.
 */
internal sealed interface State {
    /** The state's class name; ConnectionStateManager treats two states with one name as the same. */
    val name: String
        get() = javaClass.simpleName

    /** connect() was called. */
    fun onEnter(context: ConnectionManager, callback: UserResultCallback?) {
        Logger.dev("[$name] onEnter(callback: $callback)")
    }

    /** disconnect() was called. */
    fun onDisconnect(context: ConnectionManager, handler: ActionCallback?)

    /** The state became current. */
    fun onReconnect(context: ConnectionManager) {
        Logger.dev("[$name] onReconnect()")
    }

    /** Listeners were told that this state became current. */
    fun onReconnectRequested(context: ConnectionManager) {
        Logger.dev("[$name] onReconnectRequested()")
    }

    /** The state is being left. */
    fun onExit(context: ConnectionManager) {
        Logger.dev("[$name] onExit()")
    }

    /** The state timer started by the state ran out. */
    fun onTimeout(context: ConnectionManager) {
        Logger.dev("[$name] onTimeout()")
    }

    /** A reconnect was asked for from outside. */
    fun onForegroundChanged(context: ConnectionManager, isForeground: Boolean) {
        Logger.dev("[$name] onForegroundChanged(isForeground: $isForeground)")
    }

    /** The WebSocket opened. */
    fun onReady(context: ConnectionManager) {
        Logger.dev("[$name] onReady()")
    }

    /** The WebSocket failed without being asked to. */
    fun onWebSocketFailure(context: ConnectionManager, e: SendbirdException) {
        Logger.dev("[$name] onWebSocketFailure(e: $e)")
    }

    /** The WebSocket closed without being asked to. */
    fun onWebSocketClosed(context: ConnectionManager) {
        Logger.dev("[$name] onWebSocketClosed()")
    }

    /** The session could not be refreshed. */
    fun onError(context: ConnectionManager, e: SendbirdException) {
        Logger.dev("[$name] onError(e: $e)")
    }

    /** The server answered the login (LOGI). */
    fun onCommand(context: ConnectionManager, command: LoginResponse) {
        Logger.dev("[$name] onCommand(command: $command)")
    }

    /** The session was refreshed. */
    fun onRetry(context: ConnectionManager) {
        Logger.dev("[$name] onRetry()")
    }

    /** The app went to the background. */
    fun onBackground(context: ConnectionManager) {
        Logger.dev("[$name] onBackground()")
    }

    /** The app came to the foreground. */
    fun onOpen(context: ConnectionManager) {
        Logger.dev("[$name] onOpen()")
    }

    /** The network became available or went away. */
    fun onNetworkChanged(context: ConnectionManager, isAvailable: Boolean) {
        Logger.dev("[$name] onNetworkChanged(isAvailable: $isAvailable)")
    }

    /** The network connection was lost. */
    fun onSessionReset(context: ConnectionManager) {
        Logger.dev("[$name] onSessionReset()")
    }

    /** The session token was revoked. */
    fun onTokenRevoked(context: ConnectionManager) {
        Logger.dev("[$name] onTokenRevoked()")
    }
}
