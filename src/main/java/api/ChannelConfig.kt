package api

import app.chat3.BaseMember
import app.network.HttpMethod

/**
 * A chat API request that gets [url] with the query parameters from [getParams] and the
 * list-valued ones from [getCollectionParams].
 */
interface ChannelConfig {
    val url: String

    fun getParams(): Map<String, String?> = emptyMap()

    fun getCollectionParams(): Map<String, Collection<String>> = emptyMap()

    /** False for the engine's internal form of an endpoint. */
    fun isPublic(): Boolean = true

    fun isCurrentUserRequired(): Boolean = true

    fun getCurrentUser(): BaseMember? = null

    fun getHttpMethod(): HttpMethod = HttpMethod.DEFAULT

    fun isNotBackSync(): Boolean = getHttpMethod() != HttpMethod.BACK_SYNC

    /** Whether a failed fetch may be tried again. */
    var retryable: Boolean
        get() = true
        set(value) {}

    fun isDirty(): Boolean = false
}
