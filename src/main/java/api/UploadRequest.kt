package api

import app.network.HttpMethod
import app.network.PostRequest

/** A multipart upload of a file, tracked by [requestId] so it can be cancelled. */
interface UploadRequest : PostRequest {
    val requestId: String

    val httpMethod: HttpMethod

    override val okHttpType: HttpMethod
        get() = httpMethod

    fun isCancelled(): Boolean = false
}
