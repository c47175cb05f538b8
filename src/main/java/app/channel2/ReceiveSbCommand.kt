package app.channel2

import app.command.Command
import app.command.CommandType
import app.command.CommandType.*
import d00.n_2
import logging.logi
import serialization.JsonCodec

internal abstract class ReceiveSbCommand(val commandType: CommandType, payload: String, val fromFallbackApi: Boolean = false) :
    Command {
    var payload: String = payload
        private set
    val json: n_2 = try {
        jsonParser.a(payload).r()
    } catch (e: Exception) {
        n_2()
    }
    var requestId: String? = json.getAsOrNull("req_id")
        private set
    var unreadCountCommand: ReceiveUnreadCountCommand? = if (json.M("unread_cnt")) ReceiveUnreadCountCommand(json) else null
        private set
    val requestIdInPayload: String
        get() {
            return json.getAsOrNull<String>("request_id") ?: ""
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
        logi("command: [$commandType], ackRequired: ${commandType.isAckRequired()}, req_id: $requestId, request_id: $requestIdInPayload")
        if (reqId == null || reqId.isEmpty()) {
            if (commandType.isAckRequired() && requestIdInPayload.isNotEmpty()) {
                json.I("req_id", requestIdInPayload)
                payload = JsonCodec.gson.s(json)
                requestId = requestIdInPayload
            }
        }
    }

    override fun toString(): String {
        return "ReceiveSBCommand(commandType=$commandType, payload='$payload', fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
    }
}
