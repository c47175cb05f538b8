package api

/**
 * What the session needs to know of a failed API request: whether it needs a session at all, and
 * whether an expired session may be refreshed and the request retried.
 */
interface ApiRequest {
    fun requiresSession(): Boolean = true

    fun allowsRefresh(): Boolean = true
}
