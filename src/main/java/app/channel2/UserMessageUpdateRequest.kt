/*
 * Builds the update request body for a user message: the common fields from toJson, then message
 * text and mentioned message template from the user params.
 */
package app.channel2

import app.command.CommandType
import app.core2.putAny
import app.message.MessageMetaArray
import com.sendbird.android.params.UserMessageUpdateParams
import com.google.gson.JsonObject

class UserMessageUpdateRequest(
    channelUrl: String,
    messageId: Long,
    val userParams: UserMessageUpdateParams?,
    metaArrays: List<MessageMetaArray>?,
    addMetaArray: Boolean,
    metaArrayKey: Boolean?
) : MessageUpdateCommand(CommandType.MEDI, channelUrl, messageId, userParams, metaArrays, addMetaArray, metaArrayKey) {

    /**
     * Returns the narrower type, so buildBody reads the message fields without a cast.
     */
    override val params get() = userParams

    override fun buildBody(): JsonObject {
        return toJson().apply {
            putAny("message", params?.message)
            putAny("mentioned_message_template", params?.mentionedMessageTemplate)
        }
    }

}
