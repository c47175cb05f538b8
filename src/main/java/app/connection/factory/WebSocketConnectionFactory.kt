package app.connection.factory

import app.channel.query.InitParams
import app.chat4.ConnectionController
import app.chat4.SdkContext
import app.core2.TimestampRegistry
import app.event.ServerTimeTracker
import chat.channel.events.ConnectionStateListener
import dispatch.CommandDispatcher
import java.io.IOException
import platform.ActivityTracker
import platform.ListenerRegistry
import platform.NetworkReceiver
import session.SessionManager
import status.ChatStatusHolder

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
    fun createConnection(
        initParams: InitParams,
        applicationStateHandler: ActivityTracker,
        networkReceiver: NetworkReceiver
    ): ConnectionController {
        // Marks "a" through "i" record the timestamp of each construction step on the shared
        // registry.
        val debugLogger = TimestampRegistry.instance
        debugLogger.mark("a")
        // One listener registry is shared by the SDK context and the controller, so both see the
        // same connection state listeners.
        val chatHandlerMap = ListenerRegistry<ConnectionStateListener>(true)

        debugLogger.mark("b")
        // Captures the application state as it is right now; later changes arrive through the
        // tracker passed to the controller.
        val connectionComponent = SdkContext(
            initParams,
            chatHandlerMap,
            applicationStateHandler.currentState()
        )

        debugLogger.mark("c")
        // A single status holder is shared by the dispatcher, the server time tracker and the
        // controller, so all three read the same chat status.
        val conditionHandler = ChatStatusHolder()

        debugLogger.mark("d")
        // The session, socket, dispatcher and server time objects all take the same SDK context,
        // so it has to be built before them.
        val sessionHandler = SessionManager(connectionComponent)

        debugLogger.mark("e")
        val webSocketClient = webSocketClientProvider.createWebSocketClient(
            context = connectionComponent
        )

        debugLogger.mark("f")
        val commandRouter = CommandDispatcher(connectionComponent, conditionHandler)

        debugLogger.mark("g")
        val serverTime = ServerTimeTracker(
            context = initParams.context,
            sdkContext = connectionComponent,
            chatStatusHolder = conditionHandler
        )

        debugLogger.mark("h")
        // The request queue and API client are not built here; their providers go to the
        // controller, which creates them as needed.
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

        debugLogger.mark("i")
        return connectionManager
    }
}
