package session

import exception.SendbirdException

/**
 * Receives notifications about session refresh, session errors and clearing of the session.
 */
interface SessionListener {
    /**
     * Called after a refreshed key has been stored.
     */
    fun onSessionRefreshed()
    fun onSessionError(exception: SendbirdException)
    /**
     * Called after the local session key and store are cleared.
     */
    fun onSessionCleared()
}
