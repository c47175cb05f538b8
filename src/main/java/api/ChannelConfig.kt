package api

import app.network.GetRequest
import app.network.HttpMethod

/**
 * A chat API request that gets [url] with the query parameters from [getParams] and the
 * list-valued ones from [getCollectionParams].
 */
interface ChannelConfig : GetRequest, ApiRequest {
    /** False for the engine's internal form of an endpoint. */
    fun isPublic(): Boolean = true

    fun isNotBackSync(): Boolean = okHttpType != HttpMethod.BACK_SYNC

    /** Whether a failed fetch may be tried again. */
    var retryable: Boolean
        get() = true
        set(value) {}

    fun isDirty(): Boolean = false
}
