/*
 * Models a user-sent chat message, built either from a JSON object or locally from send parameters
 * as a pending message. Translation targets come first from the send parameters, then from
 * scheduled-message parameters, then from the parsed JSON. toJsonObject writes the same keys the
 * JSON constructor reads (translations, plugins, poll, params), so a message can be stored and
 * rebuilt. Creation parameters are exposed only while the send status is not from the server.
 */
package app.message

import app.channel.BaseChannel
import app.channel.MessageSenderType
import app.chat4.SdkContext
import app.poll.Poll
import app.chat3.ChatSender
import app.sync.ChannelCommandHandler
import app.core2.SdkHelpers
import app.core2.JsonExtensions
import app.core2.putIfNotNull as addIfNotNull
import app.core2.getAsOrNull as asTypeOrNull
import app.core2.getAsOrNull as getAsTypeOrNull
import app.core2.putIfNotNull as putIfNonNull
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.core2.JsonCodec

class UserMessage : BaseMessage {
    val _translations: Map<String, String>
    val translationTargetLanguages: List<String>
    val plugins: List<Plugin>?
    private var poll: Poll?
    internal var userMessageCreateParams: UserMessageCreateParams? = null

    /**
     * Rebuilds a message from JSON; each optional key is skipped when absent or of the wrong type.
     */
    constructor(context: SdkContext, channelManager: ChannelCommandHandler, obj: JsonObject) : super(
        context,
        channelManager,
        obj
    ) {
        // Without a translations object, the requested target languages map to empty translations.
        _translations = obj.getAsTypeOrNull<JsonObject>("translations")?.let { translationsJson ->
            LinkedHashMap<String, String>().apply {
                // Non-string values are dropped, and the LinkedHashMap keeps the JSON key order.
                translationsJson.entrySet().forEach { entry -> putIfNonNull(entry.key, entry.value.asTypeOrNull<String>()) }
            }
        } ?: parseTargetLangs(obj)?.associate { it to "" } ?: emptyMap()
        // Reads through the translations getter, so the keys follow the same parameter-first
        // precedence.
        translationTargetLanguages = translations.map { it.key }
        plugins = obj.getAsTypeOrNull<JsonArray>("plugins")?.map { Plugin.fromJson(it) }
        poll = obj.getAsTypeOrNull<JsonObject>("poll")?.let { Poll.fromJson(context, it) }
        userMessageCreateParams =
            obj.getAsTypeOrNull<JsonObject>("params")?.let { JsonCodec.gson.fromJson(it, UserMessageCreateParams::class.java) }
    }

    private fun parseTargetLangs(obj: JsonObject): List<String>? {
        return obj.getAsTypeOrNull<JsonArray>("target_langs")?.mapNotNull { it.asTypeOrNull<String>() }
    }

    /**
     * Builds a local outgoing message with a fresh request id, the current time, the current user
     * as sender and PENDING status.
     */
    constructor(
        context: SdkContext,
        channelManager: ChannelCommandHandler,
        channel: BaseChannel,
        params: UserMessageCreateParams
    ) : super(
        context,
        channelManager,
        channel,
        SdkHelpers.nextRequestId(),
        System.currentTimeMillis(),
        ChatSender.from(context.currentUser, channel.currentUserRole),
        SendStatus.PENDING
    ) {
        _translations = emptyMap()
        translationTargetLanguages = emptyList()
        plugins = null
        poll = null
        userMessageCreateParams = params
    }

    override fun toJsonObject(): JsonObject {
        return super.toJsonObject().apply {
            addProperty("type", MessageSenderType.USER.value)
            // Writes the resolved view, so target languages from params are stored as keys with
            // empty values and reload through the translations branch.
            add("translations", JsonExtensions.toJsonObject(translations))
            addIfNotNull("plugins", plugins?.map { it.toJson() })
            addIfNotNull("poll", poll?.toJson())
            addIfNotNull("params", userMessageCreateParams?.let { JsonCodec.gson.toJsonTree(it) })
        }
    }

    override val createParams: UserMessageCreateParams?
        get() = if (sendingStatus.isFromServer) null else userMessageCreateParams

    val pollOrNull: Poll? get() = poll

    val scheduledCreateParams: ScheduledUserMessageCreateParams?
        get() = scheduledInfo?.scheduledMessageParams as? ScheduledUserMessageCreateParams

    /**
     * Falls back in order: send params, scheduled params, then languages parsed at construction.
     */
    val targetLanguages: List<String>
        get() = userMessageCreateParams?.translationTargetLanguages ?: scheduledCreateParams?.translationTargetLanguages ?: translationTargetLanguages

    /**
     * For example, params targeting ["ko","ja"] yield {"ko":"","ja":""} and hide any parsed
     * translations.
     */
    val translations: Map<String, String> get() = userMessageCreateParams?.translationTargetLanguages?.associate { it to "" } ?: scheduledCreateParams?.translationTargetLanguages?.associate { it to "" } ?: _translations

    override fun toString(): String {
        return "UserMessage(" +
                "translations=$translations, " +
                "translationTargetLanguages=$targetLanguages, " +
                "plugins=$plugins, " +
                "poll=$poll, " +
                "userMessageCreateParams=$userMessageCreateParams), " +
                "super:${super.toString()}"
    }
}
