package app.connection.event

import app.channel2.LoginResponse
import app.command.Command
import app.connection.DisconnectReason
import exception.SendbirdException

/**
 * Sent through the event bus by ConnectionStateManager each time the connection state changes.
 */
internal sealed class ConnectionStateEvent : Command {
    override fun toString(): String = javaClass.simpleName
}

/** A first connection attempt started for [userId]. */
internal class ConnectingEvent(val userId: String, val authToken: String?) : ConnectionStateEvent()

/** Connected after a connection attempt; [loginCommand] is the server's login answer. */
internal class ConnectedEvent(val loginCommand: LoginResponse.LoginSuccess) : ConnectionStateEvent()

/** Connected again after a reconnection. */
internal class ReconnectedEvent(val loginCommand: LoginResponse.LoginSuccess) : ConnectionStateEvent()

/** Reconnection started. */
internal class ReconnectingEvent(val lazyCallNotAllowed: Boolean) : ConnectionStateEvent()

/** The connection was lost without a logout; [cause] is the failure that led here, if any. */
internal class DisconnectedEvent(val cause: SendbirdException?) : ConnectionStateEvent()

/** The connection was closed on purpose and waits for connect() or a reconnect. */
internal object IdleEvent : ConnectionStateEvent()

/** The user was logged out for [reason]. */
internal class LogoutEvent(val reason: DisconnectReason) : ConnectionStateEvent()
