package app.request

import app.chat3.BaseMember
import app.network.HttpMethod

/**
 * A request to the chat server's HTTP API, as the request queue sends it: where it goes, for whom,
 * and on which client. The GET, POST and upload forms add their parameters or body.
 */
interface ApiRequest {
    val url: String

    /** The user the request is made for; a request that needs one fails without it. */
    val currentUser: BaseMember?
        get() = null

    val isCurrentUserRequired: Boolean
        get() = false

    val customHeader: Map<String, String>
        get() = emptyMap()

    /** Which HTTP client sends it (normal, long-running, or background sync). */
    val okHttpType: HttpMethod
        get() = HttpMethod.DEFAULT

    val isSessionKeyRequired: Boolean
        get() = true

    /** Whether an expired session is refreshed and the request tried again. */
    val refreshExpiredSession: Boolean
        get() = true

    fun isCancelled(): Boolean = false
}
