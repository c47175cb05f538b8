/*
 * Base for received commands. It parses the payload once into a Gson object and derives the
 * request id and an optional unread-count command from it. isMessageCommand sorts the type into
 * message and non-message kinds. syncRequestId rewrites json, payload and requestId together, so
 * read those after calling it.
 */
package app.channel2

import app.command.Command
import app.command.CommandType
import app.command.CommandType.*
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.Logger

/** Received commands are known under this name too. */
typealias ReceivedCommand = ReceiveSbCommand

abstract class ReceiveSbCommand(val commandType: CommandType, payload: String, val fromFallbackApi: Boolean = false) :
    Command {
    var payload: String = payload
        private set
    /**
     * A payload that fails to parse, or is not an object, becomes an empty object. Lookups then
     * give null or an empty string.
     */
    val json: JsonObject = try {
        JsonParser.parseString(payload).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }
    var requestId: String? = json.get("req_id")?.takeIf { it.isJsonPrimitive }?.asString
        private set
    /**
     * Wraps the whole json whenever the unread_cnt key is present, whatever its value.
     */
    var unreadCountCommand: ReceiveUnreadCountCommand? = if (json.has("unread_cnt")) ReceiveUnreadCountCommand(json) else null
        private set
    val requestIdInPayload: String
        get() {
            return json.get("request_id")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        }

    open fun isMessageCommand(): Boolean {
        return when (commandType) {
            MESG, FILE, ADMM, BRDM, MEDI, AEDI, FEDI, MRCT, READ, DLVR, SYEV, DELM, MTHD, PEDI, VOTE -> true
            LOGI, MCNT, USEV, EROR, ENTR, EXIT, MACK, TPST, TPEN, PING, PONG, EXPR, UNRD -> false
        }
    }

    // Copies request_id into req_id when an ack is required and req_id is missing.
    fun syncRequestId() {
        val reqId = requestId
        Logger.i("command: [$commandType], ackRequired: ${commandType.isAckRequired()}, req_id: $requestId, request_id: $requestIdInPayload")
        if (reqId == null || reqId.isEmpty()) {
            // Example: req_id is absent, request_id is "r1" and the type needs an ack. req_id then
            // becomes "r1" in json, payload and requestId.
            if (commandType.isAckRequired() && requestIdInPayload.isNotEmpty()) {
                json.addProperty("req_id", requestIdInPayload)
                payload = json.toString()
                requestId = requestIdInPayload
            }
        }
    }

    override fun toString(): String {
        return "ReceiveSBCommand(commandType=$commandType, payload='$payload', fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
    }
}
