package app.connection.factory

import app.chat4.SdkContext
import websocket.WebSocketClientApi

/**
 * Creates a [WebSocketClientApi].
 */
fun interface WebSocketClientProvider {
    /**
     * Builds the WebSocket client for one connection context.
     */
    fun createWebSocketClient(context: SdkContext): WebSocketClientApi
}
