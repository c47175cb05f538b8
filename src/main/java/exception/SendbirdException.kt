package exception

/**
 * The chat engine's error: a message, an optional cause and one of the engine's numeric codes
 * (8001xx connection, 8002xx socket, 8005xx parse/protocol, 4xxxxx server errors).
 */
open class SendbirdException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    val code: Int = 0,
) : Exception(message, cause) {

    constructor(message: String?, code: Int) : this(message, null, code)

    /** Wraps another throwable; a wrapped SendbirdException keeps its own code unless one is given. */
    @JvmOverloads
    constructor(cause: Throwable?, code: Int = (cause as? SendbirdException)?.code ?: 0) :
        this(cause?.message, cause, code)

    /** Codes the engine treats as a broken or unavailable connection rather than a refused request. */
    val isNetworkError: Boolean get() = code in 800100..800299

    /** An answer of the chat server (its codes are 4xxxxx and 5xxxxx). */
    val isFromServer: Boolean get() = code in 400000..599999

    /** A failure on this side that no retry can mend (no token from the app, invalid input). */
    val isClientError: Boolean get() = code == ERR_INVALID_PARAMETER || code == ERR_SESSION_TOKEN_REQUEST_FAILED

    /** The session key or token expired; the session can be refreshed. */
    fun isSessionExpired(): Boolean = isRefreshableCode(code)

    fun isSessionRevoked(): Boolean = code == ERR_SESSION_TOKEN_REVOKED

    /** The failure came from renewing the session's token (expired, or the app gave none). */
    fun isTokenRefresh(): Boolean = code == ERR_SESSION_TOKEN_EXPIRED || code == ERR_SESSION_TOKEN_REQUEST_FAILED

    /** The session key or the session token expired: a refreshed session can go on. */
    fun isRetryable(): Boolean = code == ERR_SESSION_KEY_EXPIRED || code == ERR_SESSION_TOKEN_EXPIRED

    /** The session token was revoked: the session cannot go on. */
    fun isFatal(): Boolean = code == ERR_SESSION_TOKEN_REVOKED

    /** No acknowledgement came back in time. */
    fun isTimeout(): Boolean = code == ERR_ACK_TIMEOUT

    override fun toString(): String = "SendbirdException{code=$code, message=$message}"

    companion object {
        const val ERR_INVALID_PARAMETER = 800110
        const val ERR_CONNECTION_REQUIRED = 800101
        const val ERR_WEBSOCKET_CONNECTION_CLOSED = 800200
        const val ERR_WEBSOCKET_CONNECTION_FAILED = 800210
        const val ERR_MALFORMED_DATA = 800130
        const val ERR_NETWORK = 800120
        const val ERR_REQUEST_FAILED = 800220
        const val ERR_ACK_TIMEOUT = 800180
        const val ERR_NOT_SUPPORTED = 800400
        const val ERR_QUERY_IN_PROGRESS = 800170
        const val ERR_PARSE = 800502
        const val ERR_SESSION_TOKEN_REVOKED = 400310
        const val ERR_SESSION_TOKEN_EXPIRED = 400302
        const val ERR_SESSION_KEY_EXPIRED = 400309
        const val ERR_SESSION_TOKEN_REQUEST_FAILED = 800500

        /** Codes of a session that expired (key or token) and can be refreshed. */
        @JvmStatic
        fun isRefreshableCode(code: Int): Boolean = code == ERR_SESSION_KEY_EXPIRED || code == ERR_SESSION_TOKEN_EXPIRED

        /** Codes the server sends ahead of a session's expiry, asking for an early refresh. */
        @JvmStatic
        fun isSessionExpiringCode(code: Int): Boolean = isRefreshableCode(code)
    }
}

class InvalidArgumentException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_INVALID_PARAMETER)

class NotSupportedException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_NOT_SUPPORTED)

class MalformedDataException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_MALFORMED_DATA)

class ConnectionException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_CONNECTION_REQUIRED)

class NetworkException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_NETWORK)

/** A socket that closed or failed when nobody asked it to. */
class ProtocolError @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_WEBSOCKET_CONNECTION_FAILED)

/** A connection attempt given up on purpose (disconnect, logout, a newer attempt). */
class ConnectionAbort @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800102)

class TokenRevokedError @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_SESSION_TOKEN_REVOKED)

class QueryInProgressException @JvmOverloads constructor(message: String? = "Query in progress.") :
    SendbirdException(message, null, ERR_QUERY_IN_PROGRESS)

class ResponseParseException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_PARSE)

class SendbirdParseException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_PARSE)

class ChatParseException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_PARSE)

class FallbackException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, ERR_PARSE)

/** An error answer from the server (an EROR command or a non-2xx HTTP answer). */
class ServiceException : SendbirdException {
    constructor(message: String?) : super(message, null, ERR_REQUEST_FAILED)
    constructor(cause: Throwable?) : super(cause, ERR_REQUEST_FAILED)
    constructor(message: String?, code: Int) : super(message, null, code)
}
