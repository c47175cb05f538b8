/*
 * Declares the operations a connection manager exposes to its state objects: starting, resuming or
 * closing the socket, switching state, arming and stopping the state timer, broadcasting listener
 * callbacks and queuing work. changeState2 returns whether the state actually changed, so a caller
 * can tell a no-op from a real switch.
 */
package app.connection

import app.channel2.LoginResponse
import app.connection.state.State
import exception.SendbirdException
import app.event.SessionManager

internal interface ConnectionManager {
    val pendingCommands: Thumbnail
    val currentUserManager: SessionManager
    val reconnectTimeoutMillis: Long

    fun isAppInForeground(): Boolean

    @Throws(SendbirdException::class)
    fun tryReconnect()

    @Throws(SendbirdException::class)
    fun tryConnect()

    fun tryDisconnect()

    /** @return if state is really switched or not. */
    fun changeState2(destination: State): Boolean

    fun processCommand(command: LoginResponse.LoginSuccess)

    fun hasSession(): Boolean

    fun startPinger()

    fun refreshSession(e: SendbirdException)

    fun notifyConnected()

    fun notifyDisconnected()

    fun notifyConnecting()

    fun notifyReconnecting()

    fun notifyLoggedOut()

    fun isActive(): Boolean

    fun stopStateTimer2()

    fun startStateTimer2(delay: Long)

    fun runSerially(lambda: () -> Unit)
}
