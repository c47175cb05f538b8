/*
 * Builds the shared JSON body of a message update: toJson writes the channel URL, message id and
 * fields from the abstract params, which each subclass supplies, plus an optional meta array
 * block, and subclasses extend that body.
 */
package app.channel2

import app.command.CommandType
import app.core2.putAny
import app.core2.toJsonArray
import app.message.MessageMetaArray
import app.message.TargetType
import com.sendbird.android.params.BaseMessageUpdateParams
import com.google.gson.JsonObject

sealed class MessageUpdateCommand(
    commandType: CommandType,
    val channelUrl: String,
    val messageId: Long,
    val baseParams: BaseMessageUpdateParams?,
    val metaArrays: List<MessageMetaArray>?,
    val addMetaArray: Boolean,
    val metaArrayKey: Boolean?
) : BaseCommand2(commandType) {

    abstract val params: BaseMessageUpdateParams?

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("msg_id", messageId)

            putAny("data", params?.data)
            putAny("custom_type", params?.customType)

            putAny("mention_type", params?.mentionType?.value)
            // User ids are sent only for a USERS mention; otherwise the key is left out.
            if (params?.mentionType == TargetType.USERS) {
                putAny("mentioned_user_ids", params?.mentionedUserIds)
            }

            // Written only when there is at least one entry; addMetaArray true gives mode "add",
            // false gives "remove".
            if (!metaArrays.isNullOrEmpty()) {
                add("metaarray", JsonObject().apply {
                    add("array", metaArrays.map { it.toJsonObject() }.toJsonArray())
                    addProperty("mode", if (addMetaArray) "add" else "remove")
                    addProperty("upsert", true)
                })
            }
        }
    }

}
