/*
 * Assembles a ConnectionController and the collaborators it needs. These are a handler registry,
 * an SDK context built from the init params and the current app state, an event bus, a session
 * manager, a web socket client, a command factory and a server time tracker. The three providers
 * are constructor parameters that default to DefaultProviders, so callers can substitute any of
 * them. Only the web socket provider is invoked here. The request queue and API client providers
 * are handed to the controller as factories, not used to build anything in this method.
 */
package app.connection.factory

import app.channel.query.InitParams
import app.chat4.ConnectionController
import app.chat4.SdkContext
import api.CommandFactory
import app.core2.TimestampRegistry
import app.event.SessionManager as ServerTimeTracker
import app.eventbus.EventBus
import chat.channel.events.ConnectionStateListener
import java.io.IOException
import app.lifecycle.ActivityTracker
import app.lifecycle.ConnectionHandlerRegistry
import app.lifecycle.NetworkReceiver
import session.SessionManager

/**
 * Creates a new [ConnectionController].
 */
data class WebSocketConnectionFactory(
    private val webSocketClientProvider: WebSocketClientProvider = DefaultProviders.webSocketClientProvider,
    private val requestQueueProvider: CommandQueueFactory = DefaultProviders.commandQueueProvider,
    private val apiClientProvider: ApiClientFactory = DefaultProviders.apiClientProvider
) {
    /**
     * Creates a new [ConnectionController].
     *
     * @param initParams Parameters necessary to create a new [ConnectionController].
     * @param applicationStateHandler An instance of [ActivityTracker] that stores application state.
     * @param networkReceiver An instance of [NetworkReceiver] that watches network connectivity.
     * @return An instance of [ConnectionController].
     */
    @Throws(IOException::class)
    internal fun createConnection(
        initParams: InitParams,
        applicationStateHandler: ActivityTracker,
        networkReceiver: NetworkReceiver
    ): ConnectionController {
        // Each record call marks a step in the shared TimestampRegistry with a one-letter label, a
        // through i, in construction order.
        val debugLogger = TimestampRegistry
        debugLogger.record("a")
        // The same registry instance is given to both the SDK context and the controller.
        val chatHandlerMap = ConnectionHandlerRegistry<ConnectionStateListener>(true)

        debugLogger.record("b")
        // The SDK context receives the app state as it is at this moment. The controller receives
        // the tracker itself.
        val connectionComponent = SdkContext(
            initParams,
            chatHandlerMap,
            applicationStateHandler.currentState()
        )

        debugLogger.record("c")
        // The same event bus goes to the server time tracker and to the controller, both under the
        // name chatStatusHolder.
        val conditionHandler = EventBus()

        debugLogger.record("d")
        val sessionHandler = SessionManager(connectionComponent)

        debugLogger.record("e")
        val webSocketClient = webSocketClientProvider.createWebSocketClient(
            context = connectionComponent
        )

        debugLogger.record("f")
        val commandRouter = CommandFactory(connectionComponent)

        debugLogger.record("g")
        // ServerTimeTracker is an import alias of app.event.SessionManager, a different type from
        // the session.SessionManager built above.
        val serverTime = ServerTimeTracker(
            context = initParams.context,
            sdkContext = connectionComponent,
            chatStatusHolder = conditionHandler
        )

        debugLogger.record("h")
        // Every object created above is passed in here, so the controller shares the registry,
        // context and event bus with the pieces that were built from them.
        val connectionManager = ConnectionController(
            applicationId = initParams.appId,
            applicationStateHandler = applicationStateHandler,
            networkReceiver = networkReceiver,
            chatHandlerMap = chatHandlerMap,
            sdkContext = connectionComponent,
            chatStatusHolder = conditionHandler,
            sessionManager = sessionHandler,
            webSocketClient = webSocketClient,
            serverTime = serverTime,
            commandRouter = commandRouter,
            requestQueueProvider = requestQueueProvider,
            apiClientProvider = apiClientProvider
        )

        debugLogger.record("i")
        return connectionManager
    }
}
