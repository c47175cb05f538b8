package app.connection

/**
 * Connection related data that is needed when connecting to the server.
 */
data class ConnectionManagerData(
    var authToken: String? = null,
    var wsHostUrl: String? = null,
) {
    /**
     * Replaces both fields together so a host never pairs with a stale token.
     */
    fun setConnectionData(authToken: String?, wsHostUrl: String?) {
        this.authToken = authToken
        this.wsHostUrl = wsHostUrl
    }
}
