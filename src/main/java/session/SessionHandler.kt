package session

import api.ApiRequest
import app.eventbus.EventListener
import exception.SendbirdException

/**
 * The engine's holder of the session key: the request queue and the connection ask it; it follows
 * the connection events on the event bus.
 */
interface SessionHandler : EventListener {
    fun getSessionKey(): String?

    /** Whether a session key is held (in memory or stored for the user). */
    fun isSessionAvailable(): Boolean

    fun setListener(listener: SessionListener?)

    /**
     * Deals with a failed request's session error; true when the session was refreshed and the
     * request may be sent again.
     */
    @Throws(SendbirdException::class)
    fun handleRequestError(apiRequest: ApiRequest, exception: SendbirdException): Boolean

    fun hasSession(): Boolean = getSessionKey() != null

    fun sessionKey(): String? = getSessionKey()

    fun setSessionListener(listener: SessionListener?) = setListener(listener)
}
