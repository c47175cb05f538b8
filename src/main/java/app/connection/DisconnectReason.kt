/*
 * Enumerates the causes a connection can be reported as disconnected with.
 */
package app.connection

internal enum class DisconnectReason {
    NORMAL,
    SESSION_KEY_EXPIRED,
    SESSION_TOKEN_REVOKED,
    LOGI_EXCEPTION,
    WEB_SOCKET_NOT_CONNECTED,
    RECONNECTION_FAILED,
    EXTERNAL_DISCONNECT,
}
