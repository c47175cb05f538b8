/*
 * Handles connection events after a login has succeeded, keeping the LoginSuccess that led here.
 * Most handlers call the base State handler first and then move the manager to another state.
 * Socket failures and closes, foreground changes, errors, background and session resets go to
 * InternalDisconnectedState. Disconnect and token revocation go to LogoutState. User callbacks are
 * queued through context.runSerially rather than called in place.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.SendbirdException as SdkException
import logging.Logger
import app.reconnect.ReconnectBypass

/**
 * Indicates the connection is established.
 * [onDisconnect] logout user.
 * [onBackground] disconnect with [InternalDisconnectedState].
 */
internal class ConnectedState(private val logiEventCommand: LoginResponse.LoginSuccess) : State {

    override fun onEnter(context: ConnectionManager, callback: UserResultCallback?) {
        super.onEnter(context, callback)

        context.runSerially {
            // On entry the callback receives the current user from the user manager and a null
            // error.
            callback?.onResult(context.currentUserManager.currentUser, null)
        }
    }

    override fun onForegroundChanged(context: ConnectionManager, foreground: Boolean) {
        super.onForegroundChanged(context, foreground)
        // A foreground change always leaves this state, with a bypass whose lazyCallNotAllowed is
        // false. Socket failure and close below set it to true instead.
        context.changeState2(InternalDisconnectedState(ReconnectBypass(lazyCallNotAllowed = false)))
    }

    override fun onWebSocketFailure(context: ConnectionManager, e: SdkException) {
        super.onWebSocketFailure(context, e)
        context.changeState2(InternalDisconnectedState(ReconnectBypass(lazyCallNotAllowed = true)))
    }

    override fun onWebSocketClosed(context: ConnectionManager) {
        super.onWebSocketClosed(context)
        context.changeState2(InternalDisconnectedState(ReconnectBypass(lazyCallNotAllowed = true)))
    }

    override fun onError(context: ConnectionManager, e: SdkException) {
        super.onError(context, e)
        // Errors pass the exception as the cause rather than a reconnect bypass.
        context.changeState2(InternalDisconnectedState(cause = e))
    }

    /**
     * Replays the stored login result, then starts the pinger.
     */
    override fun onReconnect(context: ConnectionManager) {
        super.onReconnect(context)
        context.processCommand(logiEventCommand)
        context.startPinger()
    }

    override fun onBackground(context: ConnectionManager) {
        super.onBackground(context)
        // Background and session reset both move to a disconnected state built with no arguments,
        // unlike the socket events above.
        context.changeState2(InternalDisconnectedState())
    }

    override fun onDisconnect(context: ConnectionManager, handler: ActionCallback?) {
        Logger.verbose("[${name}] disconnect(handler: $handler)")
        // Unlike the other handlers, this one does not call the base onDisconnect. The state
        // switch happens before the completion handler is queued.
        context.changeState2(LogoutState(DisconnectReason.NORMAL))

        context.runSerially {
            handler?.onComplete()
        }
    }

    override fun onSessionReset(context: ConnectionManager) {
        super.onSessionReset(context)
        context.changeState2(InternalDisconnectedState())
    }

    /**
     * Coming to the foreground while connected only restarts the pinger; the state does not
     * change.
     */
    override fun onOpen(context: ConnectionManager) {
        super.onOpen(context)
        context.startPinger()
    }

    override fun onTokenRevoked(context: ConnectionManager) {
        super.onTokenRevoked(context)
        context.changeState2(LogoutState(DisconnectReason.SESSION_TOKEN_REVOKED))
    }

    /**
     * Returns the login result this state was created with, the same one onReconnect replays.
     */
    internal fun getLogiEventCommand() = logiEventCommand
    /**
     * Shows only the user id taken from the stored session.
     */
    override fun toString(): String = "$name(userId=${logiEventCommand.sessionInfo.userId})"
}
