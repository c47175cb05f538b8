package app.message

import app.channel.ChannelType
import app.chat3.BaseMember
import app.chat3.ChatSender
import app.chat4.SdkContext
import app.core3.ChatSdk
import app.scheduled.ScheduledInfo
import app.serialization.Deserializer
import app.sync.ChannelCommandHandler
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Reads [key] as [T], or returns null when the key is missing or the value can't be read as [T].
 */
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null without logging, unlike a value of the wrong shape.
    if (!this.has(key)) {
        return null
    }
    return try {
        // A JSON null or any other element type reads as null.
        when (this[key]) {
            is JsonPrimitive -> {
                val element: JsonElement = this[key]
                try {
                    // Types not listed here fall through to null, even when the element is a
                    // primitive.
                    when (T::class) {
                        Byte::class -> element.asByte as T
                        Short::class -> element.asShort as T
                        Int::class -> element.asInt as T
                        Long::class -> element.asLong as T
                        Float::class -> element.asFloat as T
                        Double::class -> element.asDouble as T
                        BigDecimal::class -> element.asBigDecimal as T
                        BigInteger::class -> element.asBigInteger as T
                        Char::class -> element.asCharacter as T
                        String::class -> element.asString as T
                        Boolean::class -> element.asBoolean as T
                        JsonObject::class -> element.asJsonObject as T
                        JsonPrimitive::class -> element.asJsonPrimitive as T
                        JsonArray::class -> element.asJsonArray as T
                        JsonNull::class -> element.asJsonNull as T
                        JsonElement::class -> element as T
                        else -> null
                    }
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        // A primitive that can't be converted to T, such as "abc" read as Int, is
                        // logged as a warning and read as null.
                        Logger.w("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        // This also catches failed casts from the object and array branches: the cast to reified T
        // is checked, so asking for a String where the key holds a JsonObject logs an error and
        // returns null.
        Logger.e(e)
        null
    }
}

abstract class BaseMessage {
    companion object {
        val DESERIALIZER: Deserializer<BaseMessage> = object : Deserializer<BaseMessage> {
            override fun deserialize(jsonObject: JsonObject): BaseMessage? {
                val channelUrl: String? = jsonObject.getAsOrNull<String>("channel_url")

                // A message without channel_url can't be tied to a channel, so deserialize returns
                // null.
                if (channelUrl == null) {
                    return null
                }
                // A missing channel_type passes null to fromValue.
                val channelType: ChannelType = ChannelType.fromValue(value = jsonObject.getAsOrNull<String>("channel_type"))
                return CompanyType.create(
                    userId = ChatSdk.getChatMainChecked(false).userId,
                    appId = ChatSdk.getChatMainChecked(false).appId,
                    jsonObject,
                    channelUrl,
                    channelType,
                )
            }

            override fun serialize(instance: BaseMessage): JsonObject {
                return instance.toRequestMap()
            }
        }

        internal val ERROR_CODES: MutableSet<Int> = mutableSetOf(
            800101,
            800120,
            800180,
            800200,
            800210,
            800400
        )

        /**
         * Every code here also appears in ERROR_CODES.
         */
        internal val RETRY_ERROR_CODES: MutableSet<Int> = mutableSetOf(
            800101,
            800200,
            800210
        )
    }

    internal val mentionedUserIds: MutableList<String> = mutableListOf()

    internal val mentionedUsers: List<BaseMember> = mutableListOf()
    internal val reactions: MutableList<Reaction> = mutableListOf()

    internal val attachments: MutableList<MessageMetaArray> = mutableListOf()
    internal var customType: String? = null
    internal var data: String? = null
    internal var defaultCustomType: String? = null
    internal var defaultMentionType: TargetType? = null
    internal var sendStatus: SendStatus? = null
    internal var extendedMessage: MutableMap<String, String>? = null
    internal var messageId: Long = 0
    internal var defaultParentId: Long = 0
    internal var updatedAt: Long = 0
    internal var payload: OgMetaData? = null
    internal var hidden: Boolean = false
    internal var errorCode: Int = 0

    /**
     * Plain Text message
     */
    open var message: String? = null
    internal var parentInfo: ThreadInfo? = null
    internal var localAttachment: ScheduledInfo? = null

    internal var hasPendingRetry: Boolean = false

    internal var parentMessage: BaseMessage? = null

    internal var autoResendRegistered: Boolean = false

    internal var isFailed: Boolean = false
    internal var deleted: Boolean = false
    internal var messageEvents: MessageEvents? = null
    internal var sender: ChatSender? = null
    internal var isOperatorMessage: Boolean = false
    internal var defaultAppleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    internal var retryCount: Int = 0
    internal var requestId: String? = null
    internal var channelUrl: String? = null
    internal var channelType: ChannelType? = null
    internal var createdAt: Long = 0
    internal var client: SdkContext? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var channel: ChannelCommandHandler
}
