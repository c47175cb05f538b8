package net.api

import app.request.ApiRequest

/** A GET request: its query parameters, and list-valued parameters sent in the query too. */
interface ChannelConfig : ApiRequest {
    fun getParams(): Map<String, String> = emptyMap()

    fun getBodyParams(): Map<String, Collection<String>>? = null

    /** Whether this request may be held back while the app is in the background. */
    var enabled: Boolean
        get() = false
        set(value) {}

    /** False for background-sync requests. */
    val notBackSync: Boolean
        get() = okHttpType != app.network.HttpMethod.BACK_SYNC
}
