/*
 * Tracks commands that are waiting for a server ack, keyed by request id, and calls each command's
 * handler with a success or failure. Entries are added by addPendingRequest and leave through an
 * ack, a request error, a socket disconnect, cancelAll or their own timeout timer. Each path
 * removes the entry from the map before calling PendingRequest.complete, which cancels the entry's
 * timer and then hands the result to its handler.
 */
package app.network

import app.channel2.BaseCommand2
import app.channel2.ReceiveSbCommand
import app.chat4.SdkContext
import app.core2.ApiResult
import app.core2.CancelableTimer
import exception.SendbirdException
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Keeps requests that wait for an ack from the server and completes them on ack, error, timeout or disconnection.
 */
class AckMap(
    private val context: SdkContext
) {

    companion object {
        private const val TAG = "am-rh"
    }

    /**
     * This is a concurrent map because entries are removed from timer callbacks as well as from
     * the ack, error and disconnect paths.
     */
    private val pendingRequests: MutableMap<String, PendingRequest> = ConcurrentHashMap()

    /**
     * Returns true only when the command matched a pending request and completed it. It returns
     * false when no usable id exists or nothing is waiting under that id.
     */
    internal fun ackReceived2(command: ReceiveSbCommand): Boolean {
        Logger.dev(">> AckMap::ackReceived(" + command.requestId + ")")
        // A command with no request id can still match a pending request by requestIdInPayload, but only when it
        // requires an ack and that id is not empty.
        val requestId = when (val commandReqId = command.requestId) {
            null -> {
                if (command.commandType.isAckRequired && command.requestIdInPayload.isNotEmpty()) {
                    command.requestIdInPayload
                } else {
                    return false
                }
            }

            else -> commandReqId
        }

        // The entry is removed rather than read, so a late or duplicate ack for the same id finds
        // nothing and returns false.
        val pendingRequest = pendingRequests.remove(requestId) ?: return false

        // syncRequestId() is applied only to commands that were matched by the requestIdInPayload fallback rather than their
        // own request id.
        if (command.requestId.isNullOrEmpty()) {
            command.syncRequestId()
        }
        pendingRequest.complete(ApiResult.Success(command))
        return true
    }

    internal fun addPendingRequest(
        command: BaseCommand2, responseHandler: ResultCallback<ReceiveSbCommand>
    ) {

        Logger.dev(">> AckMap::add(" + command.requestId + ")")

        // Constructing PendingRequest starts its timeout timer at once, so the timeout counts from
        // this call. The payload is built now and kept for the failure messages.
        pendingRequests[command.requestId] = PendingRequest(
            requestId = command.requestId,
            responseHandler = responseHandler,
            rawRequest = command.buildPayload(),
            cancelOnSocketDisconnection = command.cancelOnSocketDisconnection
        )
    }

    internal fun cancelAll() {

        Logger.dev(">> AckMap::cancelAll")

        // The values are copied and the map is cleared before any handler runs. Every entry then
        // fails with ERR_ACK_TIMEOUT, whatever its cancelOnSocketDisconnection setting.
        val pendingValues = pendingRequests.values.toList()
        pendingRequests.clear()
        pendingValues.forEach {
            it.complete(
                ApiResult.Failure(
                    SendbirdException(
                        "Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed.",
                        SendbirdException.ERR_ACK_TIMEOUT
                    )
                )
            )
        }
    }

    /**
     * Returns true only if the entry was still present to fail. The message lambda receives the
     * removed request so it can include that request's raw payload.
     */
    private fun failPendingRequest(
        requestId: String, message: (PendingRequest) -> String
    ): Boolean = pendingRequests
        .remove(requestId)
        ?.apply {
            complete(ApiResult.Failure(SendbirdException(message(this), SendbirdException.ERR_ACK_TIMEOUT)))
        } != null


    internal fun onRequestError(requestId: String, e: SendbirdException) {

        Logger.dev(">> AckMap::error(" + requestId + ")")

        // The caller's exception is passed through unchanged, and an unknown or already completed
        // id is ignored.
        pendingRequests.remove(requestId)?.complete(ApiResult.Failure(e))
    }

    internal fun onSocketDisconnected() {

        Logger.dev(">> AckMap::socketDisconnected")

        // Values are copied before iterating because failPendingRequest removes from the map.
        // Entries whose cancelOnSocketDisconnection is false stay in the map and keep waiting on
        // their timers.
        pendingRequests.values.toList().filter { it.shouldCancelOnSocketDisconnection }.forEach {
            failPendingRequest(requestId = it.requestId) { request ->
                "Request[${request.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
            }
        }
    }

    private inner class PendingRequest(
        val requestId: String,
        val responseHandler: ResultCallback<ReceiveSbCommand>,
        val rawRequest: String,
        private val cancelOnSocketDisconnection: Boolean
    ) {
        val shouldCancelOnSocketDisconnection: Boolean
            get() = cancelOnSocketDisconnection

        private val timeoutTimer: CancelableTimer

        /**
         * The timeout timer is created and started as soon as a pending request is constructed,
         * using the response timeout of the connection settings.
         */
        init {
            // responseTimeout is in seconds; for example, a value of 10 gives 10000 ms.
            timeoutTimer = CancelableTimer(
                TAG,
                TimeUnit.SECONDS.toMillis(context.cacheConfig.responseTimeout.toLong())
            ) {
                Logger.dev(">> AckMap::onTimeout(" + requestId + ")")
                pendingRequests.remove(requestId)?.apply {
                    // The timer path passes isComplete = false to timeoutTimer.cancel, while every
                    // other path uses the default true.
                    complete(ApiResult.Failure(SendbirdException("ack timeout[${this@PendingRequest.rawRequest}]", SendbirdException.ERR_ACK_TIMEOUT)), isComplete = false)
                }
            }
            timeoutTimer.start()
        }

        /**
         * The timer is cancelled before the handler is called, so a completion by ack or error
         * stops the pending timeout.
         */
        fun complete(result: ApiResult<ReceiveSbCommand>, isComplete: Boolean = true) {
            timeoutTimer.cancel(isComplete)
            responseHandler.onResult(result)
        }
    }
}
