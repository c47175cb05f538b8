package api

import app.network.HttpMethod
import app.request.ApiRequest
import okhttp3.RequestBody

/** A multipart upload of a file, tracked by [requestId] so it can be cancelled. */
interface UploadRequest : ApiRequest {
    val requestId: String

    val httpMethod: HttpMethod

    override val okHttpType: HttpMethod
        get() = httpMethod

    fun getRequestBody(): RequestBody
}
