/*
 * Builds the shared JSON body for outgoing message commands from the fields given at construction,
 * and subclasses call buildJson and add their own keys to the result. Optional fields are written
 * only under conditions, so absent or default values mostly leave their keys out.
 */
package app.channel2

import app.command.CommandType
import app.core2.putAny
import app.core2.putIfNotEmptyCollection
import app.core2.toJsonArray
import app.message.MessageMetaArray
import app.message.SuppressionMode
import app.message.TargetType
import com.google.gson.JsonObject

abstract class BaseMessageCommand(
    commandType: CommandType,
    requestId: String?,
    protected val parentMessageId: Long,
    protected val channelUrl: String,
    protected val data: String?,
    protected val customType: String?,
    protected val mentionType: TargetType?,
    protected val mentionedUserIds: List<String>?,
    protected val pushNotificationDeliveryOption: SuppressionMode?,
    protected val metaArrays: List<MessageMetaArray>?,
    protected val appleCriticalAlertOptions: app.message.AppleCriticalAlertOptions?,
    protected val isReplyToChannel: Boolean,
    protected val isPinnedMessage: Boolean
) : BaseCommand2(commandType, requestId) {

    /**
     * Returns a new JsonObject on every call, so a subclass can add keys to it without changing
     * later builds.
     */
    protected fun buildJson() = JsonObject().apply {
        // A parent id of 0 or less means no parent and the key is left out; for example, 42 is
        // written and 0 is not.
        if (parentMessageId > 0) {
            putAny("parent_message_id", parentMessageId)
        }
        addProperty("channel_url", channelUrl)
        addProperty("data", data)
        addProperty("custom_type", customType)
        putAny("mention_type", mentionType?.value)
        // Mentioned user ids are written only for the USERS mention type; any other type, or null,
        // skips them even when ids were given.
        if (mentionType == TargetType.USERS) {
            putIfNotEmptyCollection("mentioned_user_ids", mentionedUserIds)
        }
        if (metaArrays?.isNotEmpty() == true) {
            add("metaarray", metaArrays.map { it.toJsonObject() }.toJsonArray())
        }
        // Only SUPPRESS writes a push option; every other mode, and null, leaves the key out.
        if (pushNotificationDeliveryOption == SuppressionMode.SUPPRESS) {
            putAny("push_option", "suppress")
        }
        if (metaArrays?.isNotEmpty() == true) {
            add("metaarray", metaArrays.map { it.toJsonObject() }.toJsonArray())
        }

        if (appleCriticalAlertOptions != null) {
            add("apple_critical_alert_options", appleCriticalAlertOptions.toJson())
        }
        // Both flags here are written only when true, so false leaves the key out.
        if (isReplyToChannel) {
            putAny("reply_to_channel", isReplyToChannel)
        }

        if (isPinnedMessage) {
            putAny("pin_message", isPinnedMessage)
        }
    }
}
