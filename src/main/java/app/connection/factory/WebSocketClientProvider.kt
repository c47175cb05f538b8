/*
 * Single-method interface, so a function reference can supply how the chat connection is built.
 */
package app.connection.factory

import app.chat4.SdkContext
import app.websocket.ChatConnection

/**
 * Creates a [ChatConnection].
 */
fun interface WebSocketClientProvider {
    fun createWebSocketClient(context: SdkContext): ChatConnection
}
