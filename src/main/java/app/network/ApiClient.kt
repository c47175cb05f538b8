/*
 * Contract for sending API requests and for managing their connections and base URL.
 */
package app.network

import com.google.gson.JsonObject

interface ApiClient {
    fun send2(request: ApiRequest, sessionKey: String?): JsonObject

    fun evictAllConnections()

    fun cancelAll()

    fun setBaseUrl(baseUrl: String)
}
