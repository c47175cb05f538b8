package api

import app.chat3.BaseMember
import app.network.PostRequest
import okhttp3.RequestBody

/**
 * A chat API request that posts the JSON body from [buildBody] to [url].
 */
interface ChannelRequest : PostRequest, ApiRequest {
    /** The user the request is made for, when it needs one. */
    val user: BaseMember? get() = currentUser

    /** Whether a failed send may be tried again. */
    var retryable: Boolean
        get() = true
        set(value) {}

    fun buildBody(): RequestBody

    override fun getRequestBody(): RequestBody = buildBody()

    fun isSent(): Boolean = false
}
