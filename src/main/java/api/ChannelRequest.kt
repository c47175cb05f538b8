package api

import app.chat3.BaseMember
import okhttp3.RequestBody

/**
 * A chat API request that posts the JSON body from [buildBody] to [url].
 */
interface ChannelRequest {
    val url: String

    /** The user the request is made for, when it needs one. */
    val user: BaseMember? get() = null

    /** Whether a failed send may be tried again. */
    var retryable: Boolean
        get() = true
        set(value) {}

    fun buildBody(): RequestBody

    fun isSent(): Boolean = false
}
