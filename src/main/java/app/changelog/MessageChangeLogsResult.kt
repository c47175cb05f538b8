package app.changelog

import app.channel.BaseChannel
import app.chat4.SdkContext
import app.core2.getAsOrNull
import app.message.BaseMessage
import app.message.MessageFactory
import app.sync.ChannelCommandHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * One page of a channel's message changelogs: the messages updated since the token, the ids of
 * the deleted ones, whether more pages follow and the token of the next page.
 */
data class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String
) {
    companion object {
        fun create(
            context: SdkContext,
            channelManager: ChannelCommandHandler,
            channel: BaseChannel,
            jsonObject: JsonObject
        ): MessageChangeLogsResult {
            val updatedMessages = jsonObject.getAsOrNull<JsonArray>("updated")
                ?.mapNotNull { it.getAsOrNull<JsonObject>() }
                ?.mapNotNull {
                    MessageFactory.createMessageFromPayload(context, channelManager, it, channel.url, channel.getType())
                }
                .orEmpty()
            // A deleted entry is either an object with "message_id" or the bare id.
            val deletedMessageIds = jsonObject.getAsOrNull<JsonArray>("deleted")
                ?.mapNotNull { element ->
                    element.getAsOrNull<JsonObject>()?.getAsOrNull<Long>("message_id") ?: element.getAsOrNull<Long>()
                }
                .orEmpty()
            return MessageChangeLogsResult(
                updatedMessages,
                deletedMessageIds,
                jsonObject.getAsOrNull<Boolean>("has_more") ?: false,
                jsonObject.getAsOrNull<String>("next") ?: ""
            )
        }
    }
}
