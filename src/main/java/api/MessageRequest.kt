package api

import app.network.PostRequest

/** A POST request with a JSON body, which the request queue may be told to drop. */
interface MessageRequest : PostRequest {
    fun isCancelled(): Boolean = false
}
