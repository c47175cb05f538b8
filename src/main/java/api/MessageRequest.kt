package api

import app.network.PostRequest

/** A POST request with a JSON body, which the request queue may be told to drop. */
interface MessageRequest : PostRequest {
    /** Whether an expired session is refreshed and the request tried again. */
    val refreshExpiredSession: Boolean
        get() = true

    fun isCancelled(): Boolean = false
}
