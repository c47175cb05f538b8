package session

import app.request.ApiRequest
import app.channel2.BaseCommand2
import app.channel2.ReceiveSbCommand
import app.chat4.SdkContext
import app.command.Command
import app.core2.ApiResult
import app.core2.ExecutorFactory
import app.network.SocketCommandHandler
import app.network.ResultCallback
import com.google.gson.JsonObject
import exception.ConnectionException
import exception.SendbirdException
import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/**
 * The engine's request queue: HTTP requests run on a pool through the command router with the
 * current session key (retried once after the session manager refreshed an expired session);
 * socket commands go through the router, their answers come back by request id.
 */
internal class CommandRequestQueue(
    private val context: SdkContext,
    private val commandRouter: SocketCommandHandler,
    private val sessionManager: SessionHandler,
) : RequestQueue {

    override var reconnectAction: (() -> Unit)? = null

    private val apiExecutor = ExecutorFactory.newCachedPool("rq-api")
    private val waitingAcks = ConcurrentHashMap.newKeySet<String>()

    override fun send(request: ApiRequest): Future<ApiResult<JsonObject>> = send(false, request, null)

    override fun send(request: ApiRequest, callback: ((ApiResult<JsonObject>) -> Unit)?) = send(false, request, callback)

    override fun send(
        lazy: Boolean,
        request: ApiRequest,
        callback: ((ApiResult<JsonObject>) -> Unit)?,
    ): Future<ApiResult<JsonObject>> = apiExecutor.submit(Callable {
        val result = execute(request)
        callback?.invoke(result)
        result
    })

    private fun execute(request: ApiRequest): ApiResult<JsonObject> {
        var refreshed = false
        while (true) {
            try {
                val json = commandRouter.sendApiRequest(request, sessionManager.getSessionKey())
                return ApiResult.Success(json ?: JsonObject())
            } catch (e: SendbirdException) {
                Logger.dev("request failed: $request, $e")
                val retry = try {
                    !refreshed && sessionManager.handleRequestError(request, e)
                } catch (refreshError: SendbirdException) {
                    return ApiResult.Failure(refreshError)
                }
                if (!retry) return ApiResult.Failure(e)
                refreshed = true
            } catch (e: Exception) {
                return ApiResult.Failure(SendbirdException(e, SendbirdException.ERR_REQUEST_FAILED))
            }
        }
    }

    override fun sendCommand(
        blocking: Boolean,
        command: BaseCommand2,
        callback: ((ApiResult<ReceiveSbCommand>) -> Unit)?,
    ) {
        if (!blocking && !context.isConnected) {
            reconnectAction?.invoke()
            callback?.invoke(ApiResult.Failure(ConnectionException("Connection must be made before you send the command.")))
            return
        }
        val requestId = command.requestId
        if (command.ackRequired && requestId.isNotEmpty()) waitingAcks.add(requestId)
        commandRouter.sendCommand(command, object : ResultCallback<ReceiveSbCommand> {
            override fun onResult(result: ApiResult<ReceiveSbCommand>) {
                waitingAcks.remove(requestId)
                callback?.invoke(result)
            }
        })
    }

    override fun handleAck(requestId: String?): Boolean = requestId != null && waitingAcks.contains(requestId)

    override fun onCommand(command: Command, callback: () -> Unit) {
        callback()
    }
}
