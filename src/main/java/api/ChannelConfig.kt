package api

import app.network.GetRequest
import app.network.HttpMethod

/**
 * A chat API request that gets [url] with the query parameters from [getParams] and the
 * list-valued ones from [getCollectionParams] (the message requests give them as [getBodyParams]).
 */
interface ChannelConfig : GetRequest, ApiRequest {
    /** False for the engine's internal form of an endpoint. */
    fun isPublic(): Boolean = true

    fun isNotBackSync(): Boolean = okHttpType != HttpMethod.BACK_SYNC

    /** False for background-sync requests. */
    val notBackSync: Boolean
        get() = isNotBackSync()

    /** Whether a failed fetch may be tried again. */
    var retryable: Boolean
        get() = true
        set(value) {}

    fun isDirty(): Boolean = false

    fun getBodyParams(): Map<String, Collection<String>>? = null

    override fun getCollectionParams(): Map<String, Collection<String>> = getBodyParams() ?: emptyMap()

    /** Whether this request may be held back while the app is in the background. */
    var enabled: Boolean
        get() = false
        set(value) {}
}
