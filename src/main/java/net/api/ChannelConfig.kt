package net.api

import app.network.GetRequest
import app.network.HttpMethod

/**
 * A GET request as the engine's message requests write it: query parameters, and list-valued
 * ones given as [getBodyParams].
 */
interface ChannelConfig : GetRequest {
    fun getBodyParams(): Map<String, Collection<String>>? = null

    override fun getCollectionParams(): Map<String, Collection<String>> = getBodyParams() ?: emptyMap()

    /** Whether this request may be held back while the app is in the background. */
    var enabled: Boolean
        get() = false
        set(value) {}

    /** False for background-sync requests. */
    val notBackSync: Boolean
        get() = okHttpType != HttpMethod.BACK_SYNC
}
