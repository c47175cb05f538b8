package app.message

import app.channel.MessageSenderType
import app.chat4.SdkContext
import app.sync.ChannelCommandHandler
import app.chat3.ChatSender
import com.sendbird.android.params.BaseMessageCreateParams
import com.google.gson.JsonObject as JsonObject2

/**
 * Admin messages are built only from JSON and are never sent from this client.
 */
class AdminMessage(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    obj: JsonObject2
) : BaseMessage(context, channelManager, obj) {
    override fun getMessageCreateParams(): BaseMessageCreateParams? = null

    /**
     * Always reports success, and the status setter below ignores changes.
     */
    override fun getSendingStatus(): SendStatus = SendStatus.SUCCEEDED

    private var sender: ChatSender? = null
    override fun getSender(): ChatSender? = sender

    /**
     * Error codes are never kept; the getter always returns -1.
     */
    override fun setErrorCode(value: Int) { }

    override fun setSendingStatus(status: SendStatus) { }

    /**
     * There is no request id, so this is always an empty string.
     */
    override fun getRequestId(): String = ""

    private var pending: Boolean = false
    override fun isPending(): Boolean = pending

    override fun getErrorCode(): Int = -1

    override fun toJson(): JsonObject2 = super.toJson().apply {
        // Marks the JSON as an admin message so it can be told apart when read back.
        put("type", MessageSenderType.ADMIN.value)
    }

    override fun toString(): String = """
            ${super.toString()}
            AdminMessage{}
        """.trimIndent()

}
