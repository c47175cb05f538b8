/*
 * Builds the MESG command for a user message. The shared message fields go to BaseMessageCommand,
 * and this class keeps only the text, target languages, silent flag, poll id, mention template and
 * fallback handler. When the command is serialized, buildBody extends the base JSON with these
 * fields.
 */
package app.channel2

import app.command.CommandType
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.SuppressionMode
import app.message.TargetType
import app.core2.putAny
import app.core2.putIfNotEmptyCollection
import com.google.gson.JsonObject

/**
 * Sends a [user message][UserMessage].
 */
class UserMessageParams internal constructor(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    val message: String,
    data: String?,
    customType: String?,
    mentionType: TargetType?,
    private val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: SuppressionMode?,
    metaArrays: List<MessageMetaArray>?,
    val targetLanguages: List<String>?,
    val silent: Boolean,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val pollId: Long?,
    replyToChannel: Boolean,
    isPinnedMessage: Boolean,
    private val fallbackApiHandler: CommandBuilder?,
) : BaseMessageCommand(
    CommandType.MESG,
    requestId,
    parentMessageId,
    channelUrl,
    data,
    customType,
    mentionType,
    mentionedUserIds,
    pushNotificationDeliveryOption,
    metaArrays,
    appleCriticalAlertOptions,
    replyToChannel,
    isPinnedMessage,
) {

    /**
     * Replaces the base class default of null with the handler passed to the constructor.
     */
    override fun getFallbackHandler(): CommandBuilder? = fallbackApiHandler

    override fun buildBody(): JsonObject {
        // Starts from the JSON the base message command builds from its shared fields, then adds
        // this message's own fields.
        val payload = buildJson()
        payload.addProperty("message", message)
        payload.putIfNotEmptyCollection("target_langs", targetLanguages)

        // The key is written only when true, so a non-silent message omits it rather than sending
        // false.
        if (silent) payload.putAny("silent", silent)
        payload.putAny("poll_id", pollId)
        payload.putAny("mentioned_message_template", mentionedMessageTemplate)

        return payload
    }

}
