package app.network

import api.ChannelRequest
import com.google.gson.JsonObject

interface ApiClient {
    /**
     * Sends a request, optionally with a session key, and returns the response.
     */
    fun send2(request: ChannelRequest, sessionKey: String?): JsonObject

    fun evictAllConnections()

    fun cancelAll()

    fun setBaseUrl(baseUrl: String)
}
