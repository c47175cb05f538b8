/*
 * Defines the base for outgoing commands. A subclass supplies the JSON body through buildBody, and
 * this class adds the req_id field and frames the result as the command type name, then the JSON,
 * then a newline. The request id and whether a session key is needed are fixed once in the
 * constructor from the command type.
 */
package app.channel2

import app.command.Command
import app.command.CommandType
import app.core2.SdkHelpers
import com.google.gson.JsonObject

abstract class BaseCommand2 constructor(
    val commandType: CommandType,
    requestId: String? = null
) : Command {

    open val cancelOnSocketDisconnection = false
    val sessionKeyRequired: Boolean
    val requestId: String

    open fun getFallbackHandler(): CommandBuilder? {
        return null
    }

    init {
        // Only LOGI goes without a session key; every other type needs one.
        sessionKeyRequired = commandType != CommandType.LOGI

        // A caller-given id always wins. Otherwise only ack-required types and EROR get a fresh
        // id, and all others keep an empty string, which hasRequestId reports as false.
        this.requestId = if (requestId != null) {
            requestId
        } else {
            if (commandType.isAckRequired() || commandType == CommandType.EROR) {
                SdkHelpers.nextRequestId()
            } else {
                // No request id is needed for this command.
                ""
            }
        }
    }

    fun serialize(): String {
        val sb = StringBuilder()
        sb.append(commandType.name)
        // No separator is written: a PING command with body {"active":1} serializes to its type
        // name followed directly by the JSON.
        sb.append(buildPayload())
        sb.append("\n")
        return sb.toString()
    }

    fun buildPayload(): String {
        val body = buildBody()
        // Added even when the id is empty, so every payload carries req_id.
        body.addProperty("req_id", requestId)
        return body.toString()
    }

    fun hasRequestId(): Boolean {
        return requestId.length > 0
    }

    override fun toString(): String {
        return "SendSBCommand(" +
                "commandType=" + commandType +
                ", body=" + buildBody() +
                ", cancelOnSocketDisconnection=" + cancelOnSocketDisconnection +
                ", isSessionKeyRequired=" + sessionKeyRequired +
                ", requestId='" + requestId + '\'' +
                ", payload='" + buildPayload() + '\'' +
                ')'
    }

    /**
     * Called anew by each buildPayload, serialize and toString, so it should build a fresh object
     * each time.
     */
    abstract fun buildBody(): JsonObject
}

/** Commands to send are known under this name too. */
typealias SendableCommand = BaseCommand2
