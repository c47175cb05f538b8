/*
 * Holds the default factories that WebSocketConnectionFactory uses when no others are passed to
 * it. Each provider wraps one of the create functions below by function reference, turning it into
 * the matching fun interface.
 */
package app.connection.factory

import app.chat4.SdkContext
import app.network.ApiClient
import app.network.CommandRouter
import app.network.HttpApiClient
import session.CommandRequestQueue
import session.RequestQueue
import session.SessionHandler
import stats.StatsCollector
import app.websocket.WebSocketClient
import app.websocket.ChatConnection

internal object DefaultProviders {

    /**
     * Each property delegates to its create function. Changing a function therefore changes the
     * default for every WebSocketConnectionFactory built without that argument.
     */
    val webSocketClientProvider: WebSocketClientProvider = WebSocketClientProvider(::createWebSocketClient)
    val commandQueueProvider: CommandQueueFactory = CommandQueueFactory(::createCommandQueue)
    val apiClientProvider: ApiClientFactory = ApiClientFactory(::createApiClient)

    fun createWebSocketClient(context: SdkContext): ChatConnection {
        return WebSocketClient(context)
    }

    fun createApiClient(context: SdkContext, baseUrl: String, statsCollector: StatsCollector): ApiClient {
        return HttpApiClient(context, baseUrl, statsCollector)
    }

    fun createCommandQueue(
        context: SdkContext,
        commandRouter: CommandRouter,
        sessionManager: SessionHandler
    ): RequestQueue {
        return CommandRequestQueue(context, commandRouter, sessionManager)
    }
}
