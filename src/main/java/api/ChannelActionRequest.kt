package api

import app.chat3.BaseMember
import app.network.PutRequest
import okhttp3.RequestBody

/**
 * A chat API request that puts the JSON body from [buildBody] to [url] (an action on an existing
 * channel).
 */
interface ChannelActionRequest : PutRequest, ApiRequest {
    /** The user the request is made for, when it needs one. */
    val user: BaseMember? get() = currentUser

    fun buildBody(): RequestBody

    override fun getRequestBody(): RequestBody = buildBody()

    fun isSent(): Boolean = false
}
