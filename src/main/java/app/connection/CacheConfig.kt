package app.connection

import com.google.gson.JsonObject

/**
 * The connection settings: the client's own timeouts, and the ping and background settings the
 * server sends with the login answer (LOGI). SdkContext keeps one, updated on each login.
 */
class CacheConfig(json: JsonObject? = null) {

    /** Seconds a WebSocket connect may take. */
    var connectionTimeout: Int = DEFAULT_CONNECTION_TIMEOUT_SEC
        private set

    /** Seconds to wait for the server's answer to a command. */
    var responseTimeout: Int = DEFAULT_RESPONSE_TIMEOUT_SEC
        private set

    /** Milliseconds between pings. */
    var pingInterval: Int = secondsOf(json, "ping_interval", DEFAULT_PING_INTERVAL_SEC)
        private set

    /** Milliseconds to wait for the answer to a ping. */
    var pongTimeout: Int = secondsOf(json, "pong_timeout", DEFAULT_PONG_TIMEOUT_SEC)
        private set

    /** Milliseconds the connection stays up after the app went to the background. */
    var pingTimeout: Long = secondsOf(json, "bc_duration", 0).toLong()
        private set

    /** Takes the server's settings of [other]; the client's own timeouts stay. */
    fun update(other: CacheConfig) {
        pingInterval = other.pingInterval
        pongTimeout = other.pongTimeout
        pingTimeout = other.pingTimeout
    }

    override fun toString(): String =
        "CacheConfig(connectionTimeout=$connectionTimeout, responseTimeout=$responseTimeout, " +
            "pingInterval=$pingInterval, pongTimeout=$pongTimeout, pingTimeout=$pingTimeout)"

    private companion object {
        const val DEFAULT_CONNECTION_TIMEOUT_SEC = 10
        const val DEFAULT_RESPONSE_TIMEOUT_SEC = 5
        const val DEFAULT_PING_INTERVAL_SEC = 15
        const val DEFAULT_PONG_TIMEOUT_SEC = 5

        /** The field [key] of [json] in seconds, as milliseconds; [default] seconds when absent. */
        fun secondsOf(json: JsonObject?, key: String, default: Int): Int {
            val seconds = try {
                json?.get(key)?.takeIf { it.isJsonPrimitive }?.asInt
            } catch (e: Exception) {
                null
            } ?: default
            return seconds * 1000
        }
    }
}
