package app.network

import app.chat3.BaseMember
import okhttp3.RequestBody

/**
 * A call to the chat server's HTTP API, sent by [HttpApiClient]. [url] is the path under the API
 * host; the kind of call comes from the sub-interface the request implements.
 */
interface ApiRequest {
    val url: String

    /** The call needs a signed-in user; it fails at once when [currentUser] is null. */
    val isCurrentUserRequired: Boolean get() = false

    val currentUser: BaseMember? get() = null

    /** Headers added to the call, after the default ones (same names replace them). */
    val customHeader: Map<String, String> get() = emptyMap()

    /** Which HTTP client runs the call (timeouts). */
    val okHttpType: HttpMethod get() = HttpMethod.DEFAULT

    /** The call carries the session key. */
    val isSessionKeyRequired: Boolean get() = true

    /** An expired session is refreshed and the call tried again. */
    val refreshExpiredSession: Boolean get() = true

    /** The response body may be logged at DEBUG. */
    fun shouldLogBody(): Boolean = true
}

/** A GET with query parameters; a value that is null is left out. */
interface GetRequest : ApiRequest {
    fun getParams(): Map<String, String?> = emptyMap()

    /** Parameters with several values, sent comma-separated. */
    fun getCollectionParams(): Map<String, Collection<String>> = emptyMap()
}

interface PostRequest : ApiRequest {
    fun getRequestBody(): RequestBody
}

interface PutRequest : ApiRequest {
    fun getRequestBody(): RequestBody
}

interface DeleteRequest : ApiRequest {
    fun getRequestBody(): RequestBody? = null
}

/** A request whose response body holds private data: logged only at INTERNAL level. */
interface LoggingRequest : ApiRequest
