package handler

/**
 * The app's side of a session that expires: it hands the engine a new access token when asked and
 * hears when the session was refreshed.
 */
interface SessionHandler {
    /** The engine needs a new access token; answer through [requester]. */
    fun onSessionTokenRequired(requester: TokenRequester)

    /** The session key was renewed. */
    fun onSessionRefreshed()
}

/** Carries the app's answer to [SessionHandler.onSessionTokenRequired]. */
interface TokenRequester {
    /** The new token (null declines the refresh). */
    fun onSuccess(accessToken: String?)

    fun onFail()
}
