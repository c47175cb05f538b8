package app.network

import fy.a_2
import fy.e_2
import app.channel2.k0_2
import app.channel2.s_2
import logging.d_2
import app.chat4.m_2
import app.network.k_2
import app.core2.i0_2
import app.core2.y_2
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps requests that wait for an ack from the server and completes them on ack, error, timeout or disconnection.
 */
class AckMap(
    private val context: m_2
) {

    companion object {
        private const val TAG = "am-rh"
    }

    private val pendingRequests: MutableMap<String, PendingRequest> = ConcurrentHashMap()

    internal fun ackReceived2(command: s_2): Boolean {
        d_2.f(">> AckMap::ackReceived(" + command.e() + ")")
        // A command with no request id can still match a pending request by f(), but only when it
        // requires an ack and f() is not empty.
        val requestId = when (val commandReqId = command.e()) {
            null -> {
                if (command.a().isAckRequired && command.f().isNotEmpty()) {
                    command.f()
                } else {
                    return false
                }
            }

            else -> commandReqId
        }

        // Removing before completing means a late timeout or error for the same id finds nothing
        // and completes nothing twice.
        val pendingRequest = pendingRequests.remove(requestId) ?: return false

        // i() is applied only to commands that were matched by the f() fallback rather than their
        // own request id.
        if (command.e().isNullOrEmpty()) {
            command.i()
        }
        pendingRequest.complete(y_2.b_2(command))
        return true
    }

    internal fun addPendingRequest(
        command: k0_2, responseHandler: k_2<s_2>
    ) {

        d_2.f(">> AckMap::add(" + command.g() + ")")

        // A new request with an id already pending replaces the old entry, whose timer is not
        // stopped.
        pendingRequests[command.g()] = PendingRequest(
            requestId = command.g(),
            responseHandler = responseHandler,
            rawRequest = command.f(),
            cancelOnSocketDisconnection = command.c()
        )
    }

    internal fun cancelAll() {

        d_2.f(">> AckMap::cancelAll")

        // Entries are copied and the map cleared before completing, so handlers that add new
        // requests are not cancelled too.
        val pendingValues = pendingRequests.values.toList()
        pendingRequests.clear()
        pendingValues.forEach {
            it.complete(
                y_2.a_2(
                    a_2(
                        "Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
                    )
                )
            )
        }
    }

    /**
     * Returns true only when a pending request with this id existed and was failed.
     */
    private fun failPendingRequest(
        requestId: String, message: (PendingRequest) -> String
    ): Boolean = pendingRequests
        .remove(requestId)
        ?.apply {
            complete(y_2.a_2(a_2(message(this))))
        } != null


    internal fun onRequestError(requestId: String, e: e_2) {

        d_2.f(">> AckMap::error(" + requestId + ")")

        pendingRequests.remove(requestId)?.complete(y_2.a_2(e))
    }

    internal fun onSocketDisconnected() {

        d_2.f(">> AckMap::socketDisconnected")

        // Iterates over a snapshot; requests that asked not to be cancelled on disconnect stay
        // pending until ack, error or timeout.
        pendingRequests.values.toList().filter { it.shouldCancelOnSocketDisconnection }.forEach {
            failPendingRequest(requestId = it.requestId) { request ->
                "Request[${request.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
            }
        }
    }

    private inner class PendingRequest(
        val requestId: String,
        val responseHandler: k_2<s_2>,
        val rawRequest: String,
        private val cancelOnSocketDisconnection: Boolean
    ) {
        val shouldCancelOnSocketDisconnection: Boolean
            get() = cancelOnSocketDisconnection

        private val timeoutTimer: i0_2

        /**
         * The timeout timer is created and started as soon as a pending request is constructed,
         * using the delay from context.p().e().
         */
        init {
            timeoutTimer = i0_2(
                TAG,
                context.p().e()
            ) {
                d_2.f(">> AckMap::onTimeout(" + requestId + ")")
                // The timeout only fires a result if the request is still pending, so it never
                // races an ack that already removed it.
                pendingRequests.remove(requestId)?.apply {
                    complete(y_2.a_2(a_2("ack timeout[${this@PendingRequest.rawRequest}]")), isComplete = false)
                }
            }
            timeoutTimer.d()
        }

        /**
         * The timer is told whether completion came from outside (true) or from the timeout itself
         * (false) before the handler is called.
         */
        fun complete(result: y_2<s_2>, isComplete: Boolean = true) {
            timeoutTimer.h(isComplete)
            responseHandler.a(result)
        }
    }
}
