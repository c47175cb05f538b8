/*
 * Sends HTTP requests and socket commands for the engine. HTTP requests run on a cached pool; each
 * one calls the caller's callback and then completes the returned future. A request is tried once,
 * and once more if the session handler says it dealt with the error. A lazy request sent while
 * disconnected is parked in lazyRequests and triggers a reconnect; a connected or reconnected
 * event submits the parked requests, and a logout fails them. Socket commands that need an ack
 * keep their request id in waitingAcks until their result arrives, and handleAck reports on that
 * set.
 */
package session

import api.ApiRequest
import app.channel2.BaseCommand2
import app.channel2.ReceiveSbCommand
import app.chat4.SdkContext
import app.command.Command
import app.connection.event.ConnectedEvent
import app.connection.event.LogoutEvent
import app.connection.event.ReconnectedEvent
import app.core2.ApiResult
import app.core2.ExecutorFactory
import app.network.SocketCommandHandler
import app.network.ResultCallback
import com.google.gson.JsonObject
import exception.ConnectionException
import exception.SendbirdException
import logging.Logger
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future

/**
 * The engine's request queue: HTTP requests run on a pool through the command router with the
 * current session key (retried once after the session manager refreshed an expired session);
 * socket commands go through the router, their answers come back by request id. A lazy request
 * made while the connection is down waits until the connection is back (and fails on logout).
 */
internal class CommandRequestQueue(
    private val context: SdkContext,
    private val commandRouter: SocketCommandHandler,
    private val sessionManager: SessionHandler,
) : RequestQueue {

    /**
     * Called to start a reconnect. While it is null nothing starts one, and parked requests wait
     * for the next connected event.
     */
    override var reconnectAction: (() -> Unit)? = null

    private val apiExecutor = ExecutorFactory.newCachedPool("rq-api")
    private val waitingAcks = ConcurrentHashMap.newKeySet<String>()
    private val lazyRequests = ConcurrentLinkedQueue<Pending>()

    private class Pending(
        val request: ApiRequest,
        val callback: ((ApiResult<JsonObject>) -> Unit)?,
        val future: CompletableFuture<ApiResult<JsonObject>> = CompletableFuture(),
    )

    override fun send(request: ApiRequest): Future<ApiResult<JsonObject>> = send(false, request, null)

    override fun send(request: ApiRequest, callback: ((ApiResult<JsonObject>) -> Unit)?) = send(false, request, callback)

    override fun send(
        lazy: Boolean,
        request: ApiRequest,
        callback: ((ApiResult<JsonObject>) -> Unit)?,
    ): Future<ApiResult<JsonObject>> {
        val pending = Pending(request, callback)
        if (lazy && !context.isConnected) {
            lazyRequests.add(pending)
            // Connectivity is checked again after parking. If the connection came up in between, a
            // drain may already have run and missed this request, so it is taken back here and
            // submitted. If remove fails, a drain already took the request and will submit it, so
            // a request is never sent twice.
            if (!context.isConnected) {
                reconnectAction?.invoke()
            } else if (lazyRequests.remove(pending)) {
                submit(pending)
            }
        } else {
            submit(pending)
        }
        return pending.future
    }

    private fun submit(pending: Pending) {
        // The pool thread both runs the request and completes it, so callbacks run off the
        // caller's thread.
        apiExecutor.execute { complete(pending, execute(pending.request)) }
    }

    private fun complete(pending: Pending, result: ApiResult<JsonObject>) {
        try {
            // The callback runs first, and the finally block completes the future even if the
            // callback throws.
            pending.callback?.invoke(result)
        } finally {
            pending.future.complete(result)
        }
    }

    private fun execute(request: ApiRequest): ApiResult<JsonObject> {
        var refreshed = false
        while (true) {
            try {
                // The session key is read on every attempt, so a retry uses whatever key the
                // session handler refreshed.
                val json = commandRouter.sendApiRequest(request, sessionManager.getSessionKey())
                return ApiResult.Success(json ?: JsonObject())
            } catch (e: SendbirdException) {
                Logger.dev("request failed: $request, $e")
                val retry = try {
                    // Only the first failure is offered to the session handler. On a second
                    // failure, && skips the call and the error is returned, so a request gets at
                    // most two attempts.
                    !refreshed && sessionManager.handleRequestError(request, e)
                } catch (refreshError: SendbirdException) {
                    // If handling the error itself fails, that error is returned in place of the
                    // request's error.
                    return ApiResult.Failure(refreshError)
                }
                if (!retry) return ApiResult.Failure(e)
                refreshed = true
            } catch (e: Exception) {
                // Any other exception ends the loop at once, wrapped as a request failure.
                return ApiResult.Failure(SendbirdException(e, SendbirdException.ERR_REQUEST_FAILED))
            }
        }
    }

    override fun sendCommand(
        blocking: Boolean,
        command: BaseCommand2,
        callback: ((ApiResult<ReceiveSbCommand>) -> Unit)?,
    ) {
        // Blocking commands go to the router even while disconnected. Non-blocking ones ask for a
        // reconnect and fail their callback at once.
        if (!blocking && !context.isConnected) {
            reconnectAction?.invoke()
            callback?.invoke(ApiResult.Failure(ConnectionException("Connection must be made before you send the command.")))
            return
        }
        val requestId = command.requestId
        // Commands that need no ack, or that have an empty request id, are not tracked.
        if (command.ackRequired && requestId.isNotEmpty()) waitingAcks.add(requestId)
        commandRouter.sendCommand(command, object : ResultCallback<ReceiveSbCommand> {
            override fun onResult(result: ApiResult<ReceiveSbCommand>) {
                // The id is removed on any result, success or failure. The set holds each id only
                // once, so two commands sharing an id are both cleared by the first result.
                waitingAcks.remove(requestId)
                callback?.invoke(result)
            }
        })
    }

    override fun handleAck(requestId: String?): Boolean = requestId != null && waitingAcks.contains(requestId)

    override fun onCommand(command: Command, callback: () -> Unit) {
        when (command) {
            is ConnectedEvent, is ReconnectedEvent -> drainLazyRequests { submit(it) }
            is LogoutEvent -> drainLazyRequests {
                complete(it, ApiResult.Failure(ConnectionException("Logged out before the request could be sent.")))
            }
            else -> {}
        }
        // The callback is invoked for every command, whether or not the command touched the queue.
        callback()
    }

    private fun drainLazyRequests(action: (Pending) -> Unit) {
        while (true) {
            // poll returns null once the queue is empty, and the return then leaves the loop.
            // Requests added while draining are handled in the same pass.
            action(lazyRequests.poll() ?: return)
        }
    }
}
