/*
 * Represents an admin-type message that the base constructor builds from a JSON object. The
 * sending fields return fixed values instead of stored ones: no create params, no sender, an empty
 * request ID. Serialization marks the output as admin.
 */
package app.message

import app.channel.MessageSenderType
import app.chat4.SdkContext
import app.sync.ChannelCommandHandler
import app.chat3.ChatSender
import com.sendbird.android.params.BaseMessageCreateParams
import com.google.gson.JsonObject

class AdminMessage(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    obj: JsonObject
) : BaseMessage(context, channelManager, obj) {
    override val createParams: BaseMessageCreateParams?
        get() = null

    /**
     * The setter ignores its argument, so reads return SUCCEEDED even after an assignment.
     */
    override var sendingStatus: SendStatus
        get() = SendStatus.SUCCEEDED
        set(status) { }

    override val sender: ChatSender?
        get() = null

    /**
     * Assignments are discarded, and reads always return -1.
     */
    override var errorCode: Int
        get() = -1
        set(value) { }

    override val requestId: String
        get() = ""

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        // Gson's addProperty replaces any "type" entry that the base JSON already holds with the
        // admin value.
        addProperty("type", MessageSenderType.ADMIN.value)
    }

    override fun toString(): String = """
            ${super.toString()}
            AdminMessage{}
        """.trimIndent()

}
