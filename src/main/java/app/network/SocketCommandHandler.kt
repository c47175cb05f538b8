/*
 * Routes socket traffic. It subscribes to the chat connection, parses each incoming payload into a
 * command, matches acknowledgements to pending requests and dispatches the rest to the event bus.
 * sendCommand registers a callback in AckMap before sending, so the answer can be matched, while
 * HTTP calls pass straight to ApiClient. A socket close or error hands pending acks to AckMap and
 * evicts HTTP connections. reset() also cancels in-flight calls and all acks, and shutdown()
 * additionally leaves the socket.
 */
package app.network

import api.CommandFactory
import app.channel2.ErrorCommand
import app.channel2.LoginResponse
import app.channel2.ReceiveSbCommand
import app.channel2.BaseCommand2 as SendSbCommand
import app.chat4.SdkContext
import com.google.gson.JsonObject
import app.eventbus.EventBus
import exception.SendbirdException
import logging.LogLevel
import logging.LogTag
import logging.Logger
import app.core2.TimestampRegistry
import app.websocket.ChatConnection
import app.websocket.ChatEventListener

/** The engine core names the command router by these names. */
typealias CommandProcessor = SocketCommandHandler
typealias CommandRouter = SocketCommandHandler

class SocketCommandHandler(
    private val context: SdkContext,
    private val apiClient: ApiClient,
    private val wsClient: ChatConnection,
    private val eventDispatcher: EventBus,
    private val commandFactory: CommandFactory,
) : ChatEventListener {
    /**
     * Holds pending requests for ack matching; it is filled by sendCommand and resolved or failed
     * from onMessage and the socket callbacks.
     */
    private val ackMap: AckMap

    init {
        TimestampRegistry.record("cr1")

        // Registers this handler for the open, close, error and message callbacks until shutdown()
        // unsubscribes it.
        wsClient.subscribe(this)

        TimestampRegistry.record("cr2")

        ackMap = AckMap(context)
    }

    override fun onOpened(webSocketId: String) {
        // nothing here
    }

    /**
     * A closed socket can't deliver acks, so pending requests are handed to AckMap and pooled HTTP
     * connections are evicted. In-flight HTTP calls are not cancelled here.
     */
    override fun onClosed(webSocketId: String, unexpected: Boolean, e: SendbirdException) {
        ackMap.onSocketDisconnected()

        resetApi()
    }

    override fun onError(webSocketId: String, unexpected: Boolean, e: SendbirdException) {
        ackMap.onSocketDisconnected()

        resetApi()
    }

    override fun onMessage(webSocketId: String, payload: String) {
        // Payloads the factory cannot turn into a command are dropped without logging.
        val command = commandFactory.create(payload) ?: return
        Logger.debug("Recv: " + command.commandType.name + command.payload)
        logReceivedCommand(command, payload)

        if (command is ErrorCommand) {
            val requestId = command.requestId
            // An error without a request id has no pending request to fail, and it is neither
            // matched nor dispatched.
            if (requestId != null) {
                ackMap.onRequestError(requestId, command.exception)
            }
        } else {
            // Only ack-required commands are matched. AckMap is tried first, and the request queue
            // only when AckMap does not claim the command. A matched command goes to its waiter
            // and is not dispatched as an event.
            val ackHandled =
                command.commandType.isAckRequired && (ackMap.ackReceived2(command) || context.requestQueue.handleAck(command.requestIdInPayload))
            Logger.debug("command: [" + command.commandType + "]: ackHandled=" + ackHandled)
            if (!ackHandled) {
                // If the app is in the background, discard every command except the login response.
                if (!context.isActive
                    && command !is LoginResponse
                ) {
                    Logger.debug("Discard the command[" + command.javaClass.simpleName + "] because app is in background")
                    return
                }
                // command is dispatched to eventDispatcher
                eventDispatcher.dispatch2(command)
            }
        }
    }

    fun reset() {
        // cancel API done for connected instance
        apiClient.cancelAll()
        // disconnect
        apiClient.evictAllConnections()
        // cancel and remove all ackHandler for the socket
        ackMap.cancelAll()
    }

    /** Stops routing: leaves the socket and drops the calls and acks still pending. */
    fun shutdown() {
        wsClient.unsubscribe(this)
        reset()
    }

    fun resetApi() {
        // disconnect
        apiClient.evictAllConnections()
    }

    fun logReceivedCommand(
        command: ReceiveSbCommand,
        payload: String,
    ) {
        // A login success is logged as a summary at DEBUG and with its full payload at INTERNAL.
        // Every other command logs the raw payload at DEBUG and its class name at DEV.
        if (command is LoginResponse.LoginSuccess) {
            val userInfo =
                ("user=" + command.sessionInfo + ", connectionConfig=" + command.userData
                        + ", appInfo=" + command.settings)
            Logger.logLowest(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket receive: LOGI: {" + userInfo + ")",
                LogLevel.INTERNAL to "LOGI succeeded(command: " + command.payload + ")",
            )
        } else {
            Logger.logLowest(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket receive: $payload",
                LogLevel.DEV to "Socket command parsed to (command: " + command.javaClass.simpleName + ")",
            )
        }
    }

    @Throws(SendbirdException::class)
    fun sendApiRequest(
        request: ApiRequest,
        sessionKey: String?,
    ): JsonObject? {
        // Exceptions from the client reach the caller unchanged.
        return apiClient.send2(request, sessionKey)
    }

    fun sendCommand(
        command: SendSbCommand,
        callback: ResultCallback<ReceiveSbCommand>?,
    ) {
        // The request is registered before sending so that a fast ack finds it. Commands without
        // an ack requirement, a request id or a callback are sent untracked.
        if (command.commandType.isAckRequired && command.hasRequestId()
            && callback != null
        ) {
            ackMap.addPendingRequest(command, callback)
        }
        try {
            wsClient.send(command)
        } catch (e: SendbirdException) {
            // The exception is not rethrown; it is passed to AckMap under the command's request
            // id.
            ackMap.onRequestError(command.requestId, e)
        }
    }
}
