package app.channel2

import app.command.CommandType
import app.core2.getAsOrNull as getTypedOrNull
import exception.SendbirdException as ChatException
import com.google.gson.JsonObject

/**
 * EXPR command carrying the expiry time and the reason code.
 */
class ExpiryCommand(payload: String) : ReceiveSbCommand(CommandType.EXPR, payload) {

    companion object {

        /**
         * Returns null unless the exception is a session-expired or token-expired error.
         */
        fun fromException(e: ChatException): ExpiryCommand? {
            if (!e.isSessionExpired() && !e.isTokenExpired()) return null
            val payload = JsonObject()
            payload.addProperty("reason", e.code)
            // The command parses its payload as JSON, so only the JSON is handed over.
            return ExpiryCommand(payload.toString())
        }
    }


    val expiresIn: Long
    val reason: Int
    var expired = false

    /** Marks an expiry made from a failed request rather than sent by the server. */
    fun setManual(manual: Boolean) {
        expired = manual
    }

    /** A manual expiry holds event handling until the session is refreshed. */
    fun isBlocking(): Boolean = expired

    fun code(): Int = reason

    init {
        val json = json
        // A missing expires_in becomes 0, and a missing reason becomes 400309.
        expiresIn = json?.getTypedOrNull<Long>("expires_in") ?: 0
        reason = json?.getTypedOrNull<Int>("reason") ?: ChatException.ERR_SESSION_KEY_EXPIRED
    }
}

/** The server's code for an expired session key. */
private fun ChatException.isSessionExpired(): Boolean = code == ChatException.ERR_SESSION_KEY_EXPIRED

/** The server's code for an expired access token. */
private fun ChatException.isTokenExpired(): Boolean = code == ChatException.ERR_SESSION_TOKEN_EXPIRED

/** The session expiry command is known under this name too. */
typealias SizeFilterResult = ExpiryCommand
