package app.core3

import app.chat3.BaseMember
import com.google.gson.JsonObject

/**
 * A user or file message as the facade hands it to callers and handlers: what a MESG/FILE/MEDI
 * frame or a message-list answer carries, plus the local send state of a message being sent.
 */
class ChatMessage internal constructor(private val json: JsonObject) {
    var messageId: Long = json.long("msg_id")
        internal set
    val channelUrl: String = json.str("channel_url") ?: ""
    val type: String = json.str("type") ?: "MESG"
    var message: String = json.str("message") ?: ""
        internal set
    var data: String = json.str("data") ?: ""
        internal set
    var customType: String = json.str("custom_type") ?: ""
        internal set
    var createdAt: Long = json.long("created_at")
        internal set
    var updatedAt: Long = json.long("updated_at")
        internal set
    val parentMessageId: Long = json.long("parent_message_id")
    var sender: BaseMember? = json.get("user")?.takeIf { it.isJsonObject }?.let { BaseMember(null, it.asJsonObject) }
        internal set
    /** The request id the client sent it under; empty for messages of others. */
    var requestId: String = json.str("req_id") ?: ""
        internal set
    var sendingStatus: SendingStatus = if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.PENDING
        internal set
    /** The code of the error a failed send ended with. */
    var errorCode: Int = 0
        internal set

    val isFileMessage: Boolean get() = type == "FILE"
    private val file: JsonObject? = json.get("file")?.takeIf { it.isJsonObject }?.asJsonObject
    val url: String get() = file.str("url") ?: ""
    val name: String get() = file.str("name") ?: ""
    val fileType: String get() = file.str("type") ?: ""
    val size: Long get() = file?.long("size") ?: 0L

    /** A failed send may be sent again when the failure was the connection's, not a refusal. */
    val isResendable: Boolean
        get() = sendingStatus == SendingStatus.FAILED && errorCode in RESENDABLE_CODES

    internal fun takeFrom(other: ChatMessage) {
        messageId = other.messageId
        message = other.message
        data = other.data
        customType = other.customType
        createdAt = other.createdAt
        updatedAt = other.updatedAt
        sender = other.sender ?: sender
        sendingStatus = SendingStatus.SUCCEEDED
        errorCode = 0
    }

    /** The message as JSON in the server's form, with the fields as they stand now. */
    fun serialize(): JsonObject = json.deepCopy().apply {
        addProperty("msg_id", messageId)
        addProperty("message", message)
        addProperty("data", data)
        addProperty("custom_type", customType)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        sender?.let { add("user", it.toJson()) }
    }

    override fun toString(): String = "ChatMessage(id=$messageId, channel=$channelUrl, type=$type, message='$message', status=$sendingStatus)"

    enum class SendingStatus { PENDING, SUCCEEDED, FAILED, CANCELED }

    companion object {
        /** Not connected, socket closed or failed, ack timed out: the message never reached the server. */
        internal val RESENDABLE_CODES = setOf(800101, 800120, 800180, 800200, 800210)
    }
}

internal fun JsonObject?.str(key: String): String? =
    this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

internal fun JsonObject.long(key: String): Long =
    get(key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asLong }.getOrNull() } ?: 0L
