package app.message

import app.channel.ChannelType
import app.channel.withGroupChannel
import app.chat4.SdkContext
import app.core2.Either
import app.core.Response
import app.core.runOnThreadOption
import exception.SendbirdException as ChatException
import exception.MalformedDataException
import exception.NotSupportedException
import app.handler.ThreadMessagesHandler
import app.main.ChatClient
import app.params.ThreadMessageListParams
import app.request.GetThreadedMessageListRequest
import app.scheduled.ScheduledInfo
import app.sync.ChannelCommandHandler
import app.chat3.BaseMember
import app.user.Sender

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import logging.Logger

/**
 * Represents a message that belongs to a channel.
 */
public abstract class BaseMessage internal constructor() {
    public lateinit var client: SdkContext
    public lateinit var channel: ChannelCommandHandler
    public open var retryCount: Int = 0
    public var messageExtra: MessageExtra? = null
        set(value) {
            // A null assignment is ignored, so once an extra is set it can be replaced but never
            // cleared.
            if (value == null) {
                return
            }
            field = value
        }
    public var channelUrl: String = ""
    public lateinit var channelType: ChannelType
    public var customType: String? = null
    public var createdAt: Long = 0
    public var _sender: Sender? = null
    public var isSilent: Boolean = false
    public val _mentionedUserIds: MutableList<String> = mutableListOf()
    public val _mentionedUsers: MutableList<BaseMember> = mutableListOf()
    protected val reactions: MutableList<Reaction> = mutableListOf()
    protected val attachments: MutableList<MessageMetaArray> = mutableListOf()
    public var data: String? = null
    public var mentionedMessageTemplate: String? = null
    public var _message: String? = null
    public var _mentionType: MentionType? = null
    public open var sendStatus: SendStatus? = null
    public var extendedMessage: Map<String, String>? = null
    public var messageId: Long = 0
    public var _parentMessageId: Long = 0
    public var updatedAt: Long = 0
    public var ogMetaData: OgMetaData? = null
    public var isOperatorMessage: Boolean = false
    public var errorCode: Int = 0
    public var _requestId: String? = null
    public var _threadInfo: ThreadInfo? = null
    public var scheduledInfo: ScheduledInfo? = null
    public var _replyToChannel: Boolean = false
    public var parentMessage: BaseMessage? = null
    public var autoResendRegistered: Boolean = false
    public var deleted: Boolean = false
    public var blockedByMe: Boolean = false
    public var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null

    /**
     * Meta arrays from the create params if present, then from the scheduled message params,
     * otherwise the ones stored on this message.
     */
    public val metaArrays: List<MessageMetaArray>
        get() = createParams?._metaArrays
            ?: scheduledInfo?.scheduledMessageParams?.metaArrays?.toMutableList()
            ?: attachments

    /**
     * Create params win over the stored id, so a pending reply reports its parent before the
     * server echoes it back.
     */
    public val parentMessageId: Long
        get() = createParams?.parentMessageId ?: _parentMessageId

    public fun getReaction(key: String): Reaction? {
        // Every access to reactions locks this same list, so add, remove and lookup never
        // interleave.
        synchronized(reactions) {
            return reactions.firstOrNull { it.key == key }
        }
    }

    public open val sender: Sender?
        get() {
            val sender = _sender ?: return null
            // When client or channel is unset, the raw sender is returned without member info and
            // a warning is logged.
            if (isLateinitInitialized() && client.options.useMemberInfoInMessage) {
                channel.channelCache.getChannelFromCache(channelUrl)?.withGroupChannel { groupChannel ->
                    groupChannel.applyMemberInfo(sender)
                }
            }
            return sender
        }

    public val threadInfo: ThreadInfo
        get() {
            if (!isLateinitInitialized()) {
                // Without a client of its own, the thread info is built from the shared client
                // context.
                return ThreadInfo(ChatClient.instance.context)
            }
            return _threadInfo ?: ThreadInfo(client)
        }

    public fun getThreadedMessagesByTimestamp(
        timestamp: Long,
        params: ThreadMessageListParams,
        handler: ThreadMessagesHandler?
    ) {
        if (!isLateinitInitialized()) {
            runOnThreadOption(handler) {
                it.onResult(null, null, NotSupportedException("lateinit properties are not initialized.($this)"))
            }
            return
        }
        // The caller's params are changed in place so the parent comes back as the first entry;
        // the request then gets its own copy.
        params.messagePayloadFilter = params.messagePayloadFilter.copy(includeParentMessageInfo = true)
        val request = GetThreadedMessageListRequest(
            isOpenChannel(), channelUrl, messageId, Either.Left(timestamp), params.copy()
        )
        client.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> {
                    val jsonObject = response.value
                    // A missing, null or non-array "messages" yields null here, which becomes an
                    // empty list below.
                    val messagesArray: JsonArray? = if (jsonObject.has("messages")) {
                        try {
                            when (jsonObject.get("messages")) {
                                is JsonPrimitive -> {
                                    val element = jsonObject.get("messages")
                                    try {
                                        element.asJsonArray
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger.dev("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element)
                                        }
                                        null
                                    }
                                }
                                // an object fails this cast and is logged by the catch below
                                is JsonObject -> jsonObject.get("messages") as JsonArray
                                is JsonArray -> jsonObject.get("messages") as JsonArray
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.e(e)
                            null
                        }
                    } else {
                        null
                    }
                    // Elements that are not objects are skipped, so one bad entry does not fail
                    // the whole page.
                    val messages: List<JsonObject> = messagesArray?.mapNotNull { element ->
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.dev("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    } ?: emptyList()
                    try {
                        // the first entry is the parent message, the rest are its replies
                        val parentMessage = MessageFactory.createMessage(client, channel, messages.first(), channelUrl, channelType)
                            ?: throw MalformedDataException("Failed to parse parentMessage. response=" + messages.first()).also {
                                Logger.w(it.message)
                            }
                        // Replies that the factory cannot parse are dropped rather than failing
                        // the call.
                        val replies = messages.subList(1, messages.size).mapNotNull {
                            MessageFactory.createMessage(client, channel, it, channelUrl, channelType)
                        }
                        runOnThreadOption(handler) { it.onResult(parentMessage, replies, null) }
                    } catch (e: ChatException) {
                        runOnThreadOption(handler) { it.onResult(null, null, e) }
                    }
                }
                is Response.Failure -> runOnThreadOption(handler) { it.onResult(null, null, response.exception) }
            }
        }
    }

    /**
     * True only for a sent message (id above zero) that is not itself a reply and has a reply
     * time, e.g. id 42, parent 0, lastRepliedAt 1000.
     */
    public fun hasThreadReplies(): Boolean =
        messageId > 0L && parentMessageId == 0L && (_threadInfo?.lastRepliedAt ?: 0L) > 0L

    /**
     * Auto-resend is narrower than manual resend: it needs a failure whose code is in the
     * auto-resend list.
     */
    public open fun isAutoResendable(): Boolean =
        isResendable() && sendStatus == SendStatus.FAILED && AUTO_RESEND_ERROR_CODES.contains(errorCode)

    public fun isMentionedToMe(): Boolean {
        if (!isLateinitInitialized()) {
            return false
        }
        val currentUser = client.currentUser
        // A message sent by the current user never counts as mentioning them.
        if (belongsTo(this, currentUser)) {
            return false
        }
        // A channel mention targets everyone; any other mention type needs the current user in the
        // mentioned list.
        if (mentionType != MentionType.CHANNEL) {
            return mentionedUsers.any { it.userId == currentUser?.userId }
        }
        return true
    }

    public fun isOpenChannel(): Boolean = channelType == ChannelType.OPEN

    public val isReplyToChannel: Boolean
        get() = createParams?.replyToChannel ?: _replyToChannel

    /**
     * Without create params there is nothing to resend from, so such messages are never
     * resendable.
     */
    public open fun isResendable(): Boolean {
        val hasParams = createParams != null
        val isCanceled = sendStatus == SendStatus.CANCELED
        val isResendableFailure = sendStatus == SendStatus.FAILED && RESENDABLE_ERROR_CODES.contains(errorCode)
        return hasParams && (isCanceled || isResendableFailure)
    }

    public fun isLateinitInitialized(): Boolean {
        // Both client and channel must be set; a false result always logs a warning.
        if (::client.isInitialized && ::channel.isInitialized) {
            return true
        }
        Logger.w("lateinit properties are not initialized. Probably trying to do something that's not supported.($this)")
        return false
    }

    public fun removeReaction(reaction: Reaction) {
        synchronized(reactions) {
            reactions.remove(reaction)
        }
    }

    public fun serialize(): ByteArray = serializer.serialize(this)

    public fun addReaction(reaction: Reaction) {
        synchronized(reactions) {
            reactions.add(reaction)
        }
    }

    public fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        Logger.dev("BaseMessage::applyParentMessage(). parentMessageId: " + parentMessage.messageId)
        // Only a parent whose id matches this message's parentMessageId is accepted.
        if (parentMessageId != parentMessage.messageId) {
            Logger.w("parent is not applied : parentMessageId doesn't match")
            return false
        }
        val currentParent = this.parentMessage
        // An older copy never replaces a newer one; equal updatedAt values do replace it.
        if (currentParent != null && currentParent.updatedAt > parentMessage.updatedAt) {
            Logger.w("parent is not applied : parentMessage is older than current parent message")
            return false
        }
        this.parentMessage = parentMessage
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is BaseMessage) {
            if (messageId == other.messageId && channelUrl == other.channelUrl && createdAt == other.createdAt) {
                // Unsent messages all have messageId 0, so they are told apart by requestId. For
                // example, two pending messages with the same URL and createdAt but different
                // request ids are not equal.
                return if (messageId == 0L && other.messageId == 0L) requestId == other.requestId else true
            }
        }
        return false
    }
}
