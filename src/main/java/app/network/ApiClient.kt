package app.network

import com.google.gson.JsonObject as n_2
import vy.a_2

interface ApiClient {
    /**
     * Sends a request, optionally with a session key, and returns the response.
     */
    fun send2(request: a_2, sessionKey: String?): n_2

    fun evictAllConnections()

    fun cancelAll()

    fun setBaseUrl(baseUrl: String)
}
