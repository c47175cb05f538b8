package api

import app.request.ApiRequest
import okhttp3.RequestBody

/** A POST request with a JSON body. */
interface MessageRequest : ApiRequest {
    fun getRequestBody(): RequestBody
}
