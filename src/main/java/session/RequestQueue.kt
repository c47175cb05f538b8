package session

import api.ApiRequest
import app.channel2.BaseCommand2
import app.channel2.ReceiveSbCommand
import app.core2.ApiResult
import app.eventbus.EventListener
import com.google.gson.JsonObject
import java.util.concurrent.Future

/**
 * Where the engine sends its HTTP requests and socket commands: each is sent with the session
 * key, and a request failing on an expired session is sent again once the session is refreshed.
 */
interface RequestQueue : EventListener {
    /** Runs when a command is sent while the connection is lost (set by the connection manager). */
    var reconnectAction: (() -> Unit)?

    fun send(request: ApiRequest): Future<ApiResult<JsonObject>>

    fun send(request: ApiRequest, callback: ((ApiResult<JsonObject>) -> Unit)?): Future<ApiResult<JsonObject>>

    fun send(lazy: Boolean, request: ApiRequest, callback: ((ApiResult<JsonObject>) -> Unit)?): Future<ApiResult<JsonObject>>

    fun request(request: ApiRequest): Future<ApiResult<JsonObject>> = send(request)

    fun requestAsync(request: ApiRequest): Future<ApiResult<JsonObject>> = send(request)

    fun enqueue(lazy: Boolean, request: ApiRequest, callback: ((ApiResult<JsonObject>) -> Unit)?) {
        send(lazy, request, callback)
    }

    /**
     * Sends [command] over the socket; [callback] gets the server's answer (acked commands) or
     * the send's outcome. A [blocking] command is sent even before the connection is up.
     */
    fun sendCommand(blocking: Boolean, command: BaseCommand2, callback: ((ApiResult<ReceiveSbCommand>) -> Unit)?)

    /** True when [requestId] belongs to a command this queue is waiting on. */
    fun handleAck(requestId: String?): Boolean
}
