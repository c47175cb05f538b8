/*
 * SessionManager keeps the current session key in memory, saves it per user through the context's
 * session store, and reacts to connection-state events and server commands. A ConnectingEvent
 * builds a SessionRefresher wired to this class's private callbacks; connected and reconnected
 * events copy login results into the context and save the returned key. Logout and revocation
 * destroy the refresher and clear memory and store. Failed API requests reach handleRequestError,
 * which blocks on a refresh for expiry codes, or revokes and throws for revoked tokens. The
 * SessionListener hears about refreshes, errors and clears.
 */
package session

import api.ApiRequest
import app.command.Command
import app.channel2.SizeFilterResult
import app.chat4.SdkContext
import app.connection.DisconnectReason
import app.connection.event.ConnectedEvent
import app.connection.event.ConnectingEvent
import app.connection.event.ConnectionStateEvent
import app.connection.event.DisconnectedEvent
import app.connection.event.IdleEvent
import app.connection.event.LogoutEvent
import app.connection.event.ReconnectedEvent
import app.connection.event.ReconnectingEvent
import app.eventbus.EventListener
import exception.SendbirdException
import exception.TokenRevokedError
import logging.Logger
import app.core2.invokeWithTrace
import java.util.concurrent.Future

/**
 * Manages the session.
 */
internal class SessionManager(private val context: SdkContext) : SessionHandler, EventListener {

    /**
     * getSessionKey returns only this field, while isSessionAvailable also checks the store, so a
     * session can count as available before any key is loaded here.
     */
    private var sessionKey: String? = null
    private val store = context.sessionStore

    /**
     * Exists only between a ConnectingEvent and the next logout or revocation; while null,
     * requestRefresh throws code 800502.
     */
    private var sessionRefresher: SessionRefresher? = null

    private var listener: SessionListener? = null

    /**
     * Leaves the refresher and listener untouched, so callers that end a session destroy the
     * refresher themselves first.
     */
    fun clearSession() {
        sessionKey = null
        store.clear()
    }

    fun getListener(): SessionListener? {
        return listener
    }

    fun handleCommand(command: ConnectionStateEvent) {
        Logger.dev("handleConnectionCommand. command: $command")
        if (command is ConnectingEvent) {
            // Seeds the in-memory key with what the store's parse returns for the connecting user,
            // before any login response arrives.
            sessionKey = store.parse(command.userId)

            // The old refresher is destroyed before being replaced, so only the refresher built
            // with the new auth token stays referenced.
            sessionRefresher?.destroyAuthentication()
            sessionRefresher = SessionRefresher(
                context,
                command.authToken,
                ::onSessionRefreshed,
                ::onSessionRevoked,
                ::onSessionError
            )
        } else if (command is ConnectedEvent) {
            val rsp = command.loginCommand
            context.authToken = rsp.encryptionKey
            context.connectionListener = rsp.settings
            // A login response without a key still updates the auth token and settings, but leaves
            // the current and stored session key unchanged.
            val sessionKey = rsp.key ?: return

            setSessionKey(sessionKey, rsp.sessionInfo.userId)
        } else if (command is ReconnectedEvent) {
            context.authToken = command.loginCommand.encryptionKey
            context.connectionListener = command.loginCommand.settings
            val sessionKey = command.loginCommand.key ?: return

            setSessionKey(sessionKey, command.loginCommand.sessionInfo.userId)
        } else if (command is LogoutEvent) {
            sessionRefresher?.destroyAuthentication()
            sessionRefresher = null
            clearSession()

            when (command.reason) {
                DisconnectReason.SESSION_TOKEN_REVOKED -> {
                    // A disconnect for a revoked token tells the handlers the connection failed
                    // with a revoked token, after the refresher and stored session are cleared.
                    context.connectionHandler.invokeWithTrace {
                        it.onConnectionFailed(TokenRevokedError("Session token revoked."))
                    }
                }
                else -> {}
            }
        } else if (command is DisconnectedEvent) {
            Logger.dev("cause: ${command.cause}. isTokenRefresh: ${command.cause?.isTokenRefresh()}")
            // A disconnect with no cause does nothing; only a cause whose isTokenRefresh is true
            // is reported as a connection failure.
            val cause = command.cause ?: return
            if (cause.isTokenRefresh()) {
                context.connectionHandler.invokeWithTrace {
                    it.onConnectionFailed(cause)
                }
            }
        } else if (command is ReconnectingEvent) {
            // No-op
        } else if (command == IdleEvent) {
            // No-op
        }
    }

    override fun setListener(listener: SessionListener?) {
        this.listener = listener
    }

    override fun isSessionAvailable(): Boolean {
        return hasSession() || store.load() != null
    }

    @Throws(SendbirdException::class)
    fun requestRefresh(
        requestException: SendbirdException,
        requestTs: Long
    ): Future<SessionRefresher.RefreshResult>? {
        val refresher = sessionRefresher ?: throw SendbirdException(
            "Session refresh requires connection.",
            800502
        ).also { Logger.dev("sessionRefresher is null.") }

        // Errors that are not session expiry are rethrown unchanged, so only expiry codes reach
        // the refresher, together with the request time.
        if (!requestException.isSessionExpired()) {
            throw requestException
        }

        return refresher.updateSessionKey(requestException.code, requestTs)
    }

    @Throws(SendbirdException::class)
    fun refreshSession(exception: SendbirdException, requestTs: Long) {
        val future = requestRefresh(exception, requestTs)

        Logger.dev("future : $future")
        if (future == null) {
            throw exception
        }

        // Waiting blocks the calling thread; any failure while waiting, including interruption, is
        // rethrown as code 800502.
        val result: SessionRefresher.RefreshResult = try {
            future.get()
        } catch (e: Exception) {
            throw SendbirdException(e, 800502)
        }

        Logger.dev("refresh result : $result")
        when (result) {
            // A null result or DECLINED becomes an 800502 error whose message tells them apart;
            // every other result returns normally.
            null, SessionRefresher.RefreshResult.DECLINED -> {
                val message = when (result) {
                    null -> "Error occurred while refreshing the session."
                    else -> "Session refresh had been declined."
                }
                throw SendbirdException(message, 800502)
            }
            else -> {
            }
        }
    }

    private fun onSessionError(exception: SendbirdException) {
        listener?.onSessionError(exception)
    }

    /**
     * Called by the refresher with the new key; no user id is passed, so setSessionKey falls back
     * to the context's current user.
     */
    private fun onSessionRefreshed(newKey: String) {
        setSessionKey(newKey)
        listener?.onSessionRefreshed()
    }

    private fun onSessionRevoked() {
        revokeSession()
    }

    /**
     * Destroys the refresher, then clears memory and store, and only then notifies the listener.
     */
    fun revokeSession() {
        Logger.dev("revokeSessionFromUser")
        sessionRefresher?.destroyAuthentication()
        sessionRefresher = null
        clearSession()

        listener?.onSessionCleared()
    }

    fun setSessionKey(newSessionKey: String, userId: String? = null): Boolean {
        // Returns false and skips the store when the key is unchanged, e.g. a reconnect returning
        // the same key.
        if (newSessionKey == getSessionKey()) {
            return false
        }

        sessionKey = newSessionKey
        // With no user id from the caller or the current user, the store is cleared while the new
        // key stays in memory.
        val user = userId ?: context.currentUser?.userId
        if (user != null) {
            store.save(user, newSessionKey)
        } else {
            store.clear()
        }
        return true
    }

    @Throws(SendbirdException::class)
    override fun handleRequestError(apiRequest: ApiRequest, exception: SendbirdException): Boolean {
        // Returning false tells the caller this error was not handled here.
        if (!apiRequest.isSessionKeyRequired) {
            return false
        }

        Logger.dev("apiException : $exception")
        if (!apiRequest.refreshExpiredSession) {
            return false
        }

        // Returns true only once refreshSession has finished without throwing.
        if (exception.isSessionExpired()) {
            Logger.dev("session expiration error: ${exception.code}")
            refreshSession(exception, System.currentTimeMillis())

            Logger.i("refresh handled")
            return true
        } else if (exception.isSessionRevoked()) {
            revokeSession()
            val message = "Revoked when trying to refresh from ApiRequest failure."
            val sdkException = TokenRevokedError(message, exception)
            Logger.warn(sdkException.message)
            throw sdkException
        } else {
            return false
        }
    }

    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        Logger.dev("onEvent(command: $command)")
        if (command is ConnectionStateEvent) {
            handleCommand(command)
        } else if (command is SizeFilterResult) {
            val code = command.code()
            try {
                // Command codes are checked in order: revocation first, then the codes
                // isSessionExpiringCode accepts; other codes are ignored.
                if (code == SendbirdException.ERR_SESSION_TOKEN_REVOKED) {
                    revokeSession()
                } else if (SendbirdException.isSessionExpiringCode(code)) {
                    val future = requestRefresh(
                        SendbirdException("The connection will expire soon.", code),
                        requestTs = System.currentTimeMillis()
                    )
                    Logger.debug("future: $future, blocking: ${command.isBlocking()}")
                    // A blocking command waits for the refresh to finish; a non-blocking one
                    // returns at once and leaves the refresh running.
                    if (command.isBlocking() && future != null) {
                        future.get()
                    } else if (command.isBlocking()) {
                        // No session handler to refresh with: declined, as the refresh job does.
                        revokeSession()
                    }
                }
            } catch (t: Exception) {
                Logger.error(t)
            }
        }

        // Runs after the catch, so an error caught in the size-filter branch still lets the
        // caller's completion run.
        completionHandler()
    }

    override fun getSessionKey(): String? {
        return sessionKey
    }
}
