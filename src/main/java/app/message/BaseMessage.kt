/*
 * Models a chat message as a mutable object built from a Gson JsonObject and written back to one.
 * The primary constructor reads server or cached payload keys, toJsonObject writes the same keys,
 * and the companion's DESERIALIZER, clone and byte serializer round-trip through MessageFactory.
 * Most public getters look first at createParams, then at scheduledInfo's scheduledMessageParams,
 * then at the default field parsed from JSON. Reaction, thread-info and parent-message events
 * change the object in place, but only after their message id matches. The companion also fetches
 * a single message or a thread page through the request queue; with local caching on, it upserts
 * group-channel messages into the channel cache.
 */
package app.message

import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.GroupChannel
import app.channel.OperatorFilter
import app.channel.withGroupChannel
import app.chat3.BaseMember
import app.chat3.ChatSender
import app.chat4.SdkContext
import app.core3.ChatSdk
import exception.FallbackException
import exception.InvalidArgumentException
import app.feedchannel.GetFeedChannelRequest
import app.groupchannel.GetGroupChannelRequest
import chat.channel.events.MessageResultCallback as BaseMessageHandler
import logging.Logger
import app.message2.MessagePayloadFilter
import app.openchannel.GetOpenChannelRequest
import app.channel.query.MessageParams
import app.params.toLocalCacheParams
import app.request.MessageRetrievalRequest as MessageRequest
import app.scheduled.ScheduledInfo
import app.sync.ChannelCommandHandler
import app.core2.HashCodes
import app.core2.getAsOrNull
import app.core2.putAny
import app.core2.putIfNotNull
import app.core2.invokeWithTrace as callHandler
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import app.serialization.ByteSerializer
import app.serialization.Deserializer
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import app.core2.Either
import app.core2.ApiResult as Response
import app.core2.invokeWithTrace as runOnThreadOption
import exception.SendbirdException as ChatException
import exception.MalformedDataException
import exception.NotSupportedException
import chat.channel.events.MessageCollectionCallback as ThreadMessagesHandler
import app.channel.query.MessageListParams as ThreadMessageListParams
import app.request.MessageListRequest
import app.chat3.ChatSender as Sender

/**
 * Reads [key] as [T], or returns null when the key is missing or the value can't be read as [T].
 */
private inline fun <reified T> JsonObject.readAsOrNull(key: String): T? {
    // A missing key returns null before any lookup. A key whose value is JSON null falls to the
    // else branch below, which also gives null.
    if (!this.has(key)) {
        return null
    }
    return try {
        // Dispatches on the stored element's Gson type. Only primitives are converted according to
        // T. An object or array is cast to the reified T; if T is another type, that cast throws
        // and the outer catch logs it and returns null.
        when (this[key]) {
            is JsonPrimitive -> {
                val element: JsonElement = this[key]
                try {
                    // T is reified, so T::class picks the Gson accessor. For example,
                    // readAsOrNull<Long>("created_at") on the primitive 1700 calls asLong and
                    // yields 1700L. A T not listed here yields null without logging.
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
                        // A primitive is never a JsonObject, JsonArray or JsonNull, so for these
                        // three types of T the accessor throws and the catch below returns null.
                        JsonObject::class -> element.asJsonObject as T
                        JsonPrimitive::class -> element.asJsonPrimitive as T
                        JsonArray::class -> element.asJsonArray as T
                        JsonNull::class -> element.asJsonNull as T
                        JsonElement::class -> element as T
                        else -> null
                    }
                } catch (e: Exception) {
                    // The element in this branch is a primitive, so every failed conversion is
                    // logged. For example, asInt on the string "abc" throws, which logs the
                    // expected type name and the actual element before returning null.
                    if (element !is JsonNull) {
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
        // Catches anything thrown outside the primitive branch, such as a checked cast of an
        // object or array to a non-matching T. It logs the error and returns null.
        Logger.e(e)
        null
    }
}

/**
 * The base class used to retrieve messages sent and received in [BaseChannel].
 */
public abstract class BaseMessage {

    /**
     * Assigned by the primary constructor, and so by the secondary one, which delegates to it. The
     * sender, threadInfo and isMentionedToMe getters and getThreadedMessagesByTimestamp still
     * check isLateinitInitialized before reading it.
     */
    lateinit var context: SdkContext

    /**
     * Supplies channelCacheManager. The sender and mentionedUsers getters use it to find the
     * cached channel for member info.
     */
    lateinit var channelManager: ChannelCommandHandler

    /**
     * Read from and written to the "message_survival_seconds" key; it is -1 when the key is
     * absent.
     */
    open var retryCount: Int = -1

    /**
     * Parsed from "apple_critical_alert_options". The appleCriticalAlertOptions getter falls back
     * to it only when neither the create params nor the scheduled params provide options.
     */
    var defaultAppleCriticalAlertOptions: AppleCriticalAlertOptions?

    var channelUrl: String

    /**
     * Parsed by ChannelType.fromValue from "channel_type". It decides isOpenChannel and
     * isGroupChannelMessage, and so whether the group-only steps run: member lookups, thread-info
     * updates and cache upserts.
     */
    var channelType: ChannelType

    /**
     * Raw, nullable id from "req_id". requestId exposes it as an empty string when it is null, and
     * hashCode and equals use that value when messageId is 0.
     */
    var reqId: String?

    var createdAt: Long

    /**
     * Raw sender from the "user" object. The public sender getter returns this same instance,
     * after it may have had cached group member info applied.
     */
    var _sender: ChatSender?

    var isOperatorMessage: Boolean

    /**
     * Ids from "mentioned_user_ids". mentionedUserIds returns a copy of them only when there are
     * no create or scheduled params and the status is not from the server.
     */
    val _mentionedUserIds: MutableList<String>

    /**
     * Members parsed from "mentioned_users". mentionedUsers uses createParams' list instead when
     * one is set.
     */
    val _mentionedUsers: MutableList<BaseMember>

    /**
     * getReaction, addReaction and removeReaction each lock on this list object itself.
     */
    val reactionList: MutableList<Reaction>

    /**
     * Parsed from "sorted_metaarray". Each entry takes its "key" string and its "value" string
     * list; entries that are not objects are dropped, and non-string values are skipped.
     */
    val metaArrays: MutableList<MessageMetaArray>

    /**
     * Parsed message text. The message getter prefers user-message create params, then scheduled
     * user-message params, over it.
     */
    open var defaultMessage: String = ""

    /**
     * Fallback for the data getter when neither create nor scheduled params supply data.
     */
    var defaultData: String

    var defaultCustomType: String

    /**
     * Parsed through TargetType.fromValue. The mentionType getter falls back to it, and
     * isMentionedToMe compares the resolved value against CHANNEL.
     */
    var defaultMentionType: TargetType

    /**
     * Set in the constructor from "request_state", or derived from messageId. isResendable and
     * isAutoResendable compare it against FAILED and CANCELED.
     */
    open var sendingStatus: SendStatus = SendStatus.NONE

    /**
     * Built from the entries of "extended_message" whose value reads as a string; all other
     * entries are dropped.
     */
    var extendedMessage: Map<String, String>

    /**
     * Read from "msg_id", else "message_id", else 0. A value of 0 marks a pending message, which
     * makes hashCode and equals also use the request id.
     */
    var messageId: Long

    /**
     * A value of 0 means the message is not a reply. applyParentMessage accepts only a parent
     * whose messageId equals this value, and hasThreadReplies requires it to be 0.
     */
    var parentMessageId: Long

    /**
     * applyParentMessage compares this value between the current and incoming parent, so that an
     * older parent cannot replace a newer one.
     */
    var updatedAt: Long

    var ogMetaData: OgMetaData?

    var hidden: Boolean

    /**
     * Matched against ERROR_CODES in isResendable and against RETRY_ERROR_CODES in
     * isAutoResendable.
     */
    open var errorCode: Int = 0

    var defaultMentionedMessageTemplate: String?

    var parentInfo: ThreadInfo?

    var scheduledInfo: ScheduledInfo?

    var isReplyToChannel: Boolean

    /**
     * Built by MessageFactory from "parent_message_info" using this message's channel.
     * applyParentMessage replaces it, and clearByFilter clears it.
     */
    var parentMessage: BaseMessage?

    var autoResendRegistered: Boolean

    var isFailed: Boolean

    var isForceUpdateLastMessage: Boolean

    var messageEvents: MessageEvents?

    /**
     * Builds a message from its JSON form: the server's payload, or the map [toJsonObject] wrote
     * (which is also what [clone] and the local cache read back).
     */
    constructor(context: SdkContext, channelManager: ChannelCommandHandler, obj: JsonObject) {
        // context and channelManager are set first because parsing nested values, such as
        // ThreadInfo, ChatSender, BaseMember and the parent message, hands them on.
        this.context = context
        this.channelManager = channelManager
        channelUrl = obj.getAsOrNull<String>("channel_url") ?: ""
        channelType = ChannelType.fromValue(obj.getAsOrNull<String>("channel_type"))
        reqId = obj.getAsOrNull<String>("req_id")
        // The two keys cover both payload shapes. For example, {"msg_id": 42} and {"message_id":
        // 42} both give 42, and a payload with neither key gives 0.
        messageId = obj.getAsOrNull<Long>("msg_id") ?: obj.getAsOrNull<Long>("message_id") ?: 0L
        parentMessageId = obj.getAsOrNull<Long>("parent_message_id") ?: 0L
        // "created_at" is preferred and "ts" is the fallback; with neither key, createdAt is 0.
        createdAt = obj.getAsOrNull<Long>("created_at") ?: obj.getAsOrNull<Long>("ts") ?: 0L
        updatedAt = obj.getAsOrNull<Long>("updated_at") ?: 0L
        defaultMessage = obj.getAsOrNull<String>("message") ?: ""
        defaultData = obj.getAsOrNull<String>("data") ?: ""
        defaultCustomType = obj.getAsOrNull<String>("custom_type") ?: ""
        defaultMentionType = TargetType.fromValue(obj.getAsOrNull<String>("mention_type"))
        defaultMentionedMessageTemplate = obj.getAsOrNull<String>("mentioned_message_template")
        retryCount = obj.getAsOrNull<Int>("message_survival_seconds") ?: -1
        hidden = obj.getAsOrNull<Boolean>("is_global_block") ?: false
        errorCode = obj.getAsOrNull<Int>("error_code") ?: 0
        parentInfo = obj.getAsOrNull<JsonObject>("thread_info")?.let { ThreadInfo(context, it) }
        isOperatorMessage = obj.getAsOrNull<Boolean>("is_op_msg") ?: false
        // A payload without a request state is a message the server sent, unless it has no id yet.
        sendingStatus = obj.getAsOrNull<String>("request_state")?.let { SendStatus.fromValue(it) }
            ?: if (messageId > 0L) SendStatus.SUCCEEDED else SendStatus.NONE
        isReplyToChannel = obj.getAsOrNull<Boolean>("is_reply_to_channel") ?: false
        _sender = obj.getAsOrNull<JsonObject>("user")?.let { ChatSender(context, it) }
        // Array elements that do not read as strings are skipped, so they don't fail the whole
        // list. A missing array gives an empty mutable list.
        _mentionedUserIds = obj.getAsOrNull<JsonArray>("mentioned_user_ids")
            ?.mapNotNull { it.getAsOrNull<String>() }.orEmpty().toMutableList()
        _mentionedUsers = obj.getAsOrNull<JsonArray>("mentioned_users")
            ?.mapNotNull { it.getAsOrNull<JsonObject>() }?.map { BaseMember(context, it) }.orEmpty().toMutableList()
        reactionList = obj.getAsOrNull<JsonArray>("reactions")
            ?.mapNotNull { it.getAsOrNull<JsonObject>() }?.map { Reaction(it) }.orEmpty().toMutableList()
        metaArrays = obj.getAsOrNull<JsonArray>("sorted_metaarray")
            ?.mapNotNull { it.getAsOrNull<JsonObject>() }
            ?.map { meta ->
                MessageMetaArray(
                    meta.getAsOrNull<String>("key") ?: "",
                    meta.getAsOrNull<JsonArray>("value")?.mapNotNull { it.getAsOrNull<String>() }.orEmpty()
                )
            }.orEmpty().toMutableList()
        ogMetaData = obj.getAsOrNull<JsonObject>("og_tag")?.let { OgMetaData(it) }
        defaultAppleCriticalAlertOptions =
            obj.getAsOrNull<JsonObject>("apple_critical_alert_options")?.let { AppleCriticalAlertOptions.fromJson(it) }
        // The parent is parsed with this message's channelUrl and channelType. Both are assigned
        // above, so those assignments must stay before this line.
        parentMessage = obj.getAsOrNull<JsonObject>("parent_message_info")?.let {
            MessageFactory.createMessageFromPayload(context, channelManager, it, channelUrl, channelType)
        }
        autoResendRegistered = obj.getAsOrNull<Boolean>("auto_resend_registered") ?: false
        // scheduledInfo is built only when the payload carries a scheduled message id, and it is
        // given the payload's "type" value as well.
        scheduledInfo = if (ScheduledInfo.hasScheduledMessageId(obj)) {
            ScheduledInfo.fromJson(obj, obj.getAsOrNull<String>("type"))
        } else {
            null
        }
        isFailed = obj.getAsOrNull<Boolean>("silent") ?: false
        isForceUpdateLastMessage = obj.getAsOrNull<Boolean>("force_update_last_message") ?: false
        messageEvents = obj.getAsOrNull<JsonObject>("message_events")?.let { MessageEvents(it) }
        extendedMessage = obj.getAsOrNull<JsonObject>("extended_message")?.entrySet()
            ?.mapNotNull { (key, value) -> value.getAsOrNull<String>()?.let { key to it } }?.toMap().orEmpty()
        // The messageExtra setter ignores null, so a payload without "extra" leaves the field at
        // its initial null.
        messageExtra = obj.getAsOrNull<JsonObject>("extra")?.let { MessageExtra(it) }
    }

    /**
     * Open so that subclasses can supply their own id. The base version falls back to an empty
     * string when reqId is null.
     */
    open val requestId: String
        get() = reqId ?: ""

    /**
     * Null in the base class. Without an override, every getter below falls through to scheduled
     * params or parsed defaults, and isResendable returns false.
     */
    open val createParams: BaseMessageCreateParams?
        get() = null

    /**
     * Each of these getters resolves in the same order: createParams, then scheduledInfo's params,
     * then the value parsed from JSON. For example, with no create params and a scheduled
     * customType "promo", customType returns "promo" even when defaultCustomType is set.
     */
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?
        get() = createParams?.appleCriticalAlertOptions
            ?: scheduledInfo?.scheduledMessageParams?.appleCriticalAlertOptions
            ?: defaultAppleCriticalAlertOptions

    val customType: String
        get() = createParams?.customType
            ?: scheduledInfo?.scheduledMessageParams?.customType
            ?: defaultCustomType

    val data: String
        get() = createParams?.data
            ?: scheduledInfo?.scheduledMessageParams?.data
            ?: defaultData

    val mentionType: TargetType
        get() = createParams?.mentionType
            ?: scheduledInfo?.scheduledMessageParams?.mentionType
            ?: defaultMentionType

    /**
     * Only user-message create params carry a template; scheduled params are not consulted here.
     */
    val mentionedMessageTemplate: String?
        get() = (createParams as? UserMessageCreateParams)?.mentionedMessageTemplate
            ?: defaultMentionedMessageTemplate

    /**
     * For a server-delivered message, the ids are taken from the mentionedUsers getter, skipping
     * empty user ids. Otherwise the stored id list is copied.
     */
    val mentionedUserIds: List<String>
        get() = createParams?.mentionedUserIds?.toList()
            ?: scheduledInfo?.scheduledMessageParams?.mentionedUserIds?.toList()
            ?: if (sendingStatus.isFromServer) {
                mentionedUsers.filter { it.userId.isNotEmpty() }.map { it.userId }
            } else {
                _mentionedUserIds.toList()
            }

    val mentionedUsers: List<BaseMember>
        get() {
            // Starts from create params' users or from a copy of the stored list, so the mapping
            // below never changes _mentionedUsers.
            var users = createParams?.mentionedUsers ?: _mentionedUsers.toList()
            // When useChannelMemberInfo is on and the group channel is cached, each user is
            // swapped for the channel's member with the same id. Users who are not members are
            // kept as stored.
            if (isGroupChannelMessage() && context.options.useChannelMemberInfo) {
                val channel = channelManager.channelCacheManager.getChannelFromCache(channelUrl)
                if (channel != null) {
                    channel.withGroupChannel { groupChannel ->
                        users = users.map { user -> groupChannel.getMember(user.userId) ?: user }
                    }
                }
            }
            return users
        }

    /**
     * Only user-message params supply text. Other create-param types fall through to scheduled
     * user-message params and then to defaultMessage.
     */
    open val message: String
        get() = (createParams as? UserMessageCreateParams)?.message
            ?: (scheduledInfo?.scheduledMessageParams as? ScheduledUserMessageCreateParams)?.message
            ?: defaultMessage

    /**
     * Returns true only when the event changed this message. An event for another messageId is
     * ignored. An existing reaction is merged, and removed once a DELETE leaves it with no user
     * ids. A missing reaction is added only for ADD, so a DELETE for an absent key, or a merge
     * that reports no change, returns false.
     */
    fun applyReactionEvent(reactionEvent: ReactionEvent): Boolean {
        if (messageId != reactionEvent.messageId) {
            return false
        }

        val reaction = getReaction(reactionEvent.key)
        return if (reaction != null && reaction.merge(reactionEvent)) {
            if (reactionEvent.operation == ChangeOperation.DELETE && reaction.userIds.isEmpty()) {
                removeReaction(reaction)
            }

            true
        } else if (reaction == null && reactionEvent.operation == ChangeOperation.ADD) {
            addReaction(Reaction(reactionEvent))
            true
        } else {
            false
        }
    }

    /**
     * Applies only to a group-channel message with the matching id. A missing parentInfo is
     * created empty before merging. An event without thread info is still reported as applied.
     */
    fun applyThreadInfoUpdateEvent(threadInfoUpdateEvent: ThreadInfoUpdateEvent): Boolean {
        Logger.verbose("messageId: $messageId, eventMessageId: ${threadInfoUpdateEvent.targetMessageId}")
        if (threadInfoUpdateEvent.targetMessageId != messageId) {
            return false
        }
        if (!isGroupChannelMessage()) {
            return false
        }

        val threadInfo = threadInfoUpdateEvent.threadInfo
        if (threadInfo != null) {
            if (parentInfo == null) {
                parentInfo = ThreadInfo(context)
            }
            return parentInfo?.merge(threadInfo) == true
        }
        return true
    }

    /**
     * Drops the parts that the filter excludes. getMessage calls it after the message has been
     * upserted into the channel cache.
     */
    open fun clearByFilter(filter: MessagePayloadFilter) {
        if (!filter.includeMetaArray) {
            metaArrays.clear()
        }

        if (!filter.includeReactions) {
            reactionList.clear()
        }

        if (!filter.includeThreadInfo) {
            parentInfo = null
        }

        if (!filter.includeParentMessageInfo) {
            parentMessage = null
        }
    }

    override fun hashCode(): Int {
        // Combines messageId, channelUrl and createdAt, plus requestId only for a pending message
        // (messageId 0), which is still told apart by its request ID.
        return if (messageId == 0L) {
            HashCodes.combinedHash(messageId, channelUrl, createdAt, requestId)
        } else {
            HashCodes.combinedHash(messageId, channelUrl, createdAt)
        }
    }

    /**
     * Returns a new list, so later additions to or removals from metaArrays do not show in it; the
     * entries themselves are shared.
     */
    fun copyMetaArrays(): List<MessageMetaArray> {
        return metaArrays.toList()
    }

    /**
     * Returns early when the current sender already is the current user. Otherwise it replaces the
     * sender with ChatSender.create from the current user and role. If that yields a sender,
     * isOperatorMessage is set from whether its role is OPERATOR.
     */
    fun updateRole(role: OperatorFilter) {
        if (sender != null) {
            if (sender?.userId == context.currentUser?.userId) return
        }

        _sender = ChatSender.create(context.currentUser, role)
        if (sender != null) {
            isOperatorMessage = sender?.role == OperatorFilter.OPERATOR
        }
    }

    /**
     * Short one-line form for logs; toString gives the full field list.
     */
    fun describe(): String {
        return "BaseMessage(reqId='$reqId', requestId='$requestId', messageId=$messageId, message=$message" +
            ", sendingStatus=$sendingStatus, createdAt=$createdAt)"
    }

    /**
     * Writes the keys that the primary constructor reads, so a rebuild through MessageFactory, as
     * clone and DESERIALIZER do, restores the values. message, data, customType, mentionType and
     * appleCriticalAlertOptions are written from the resolved getters, so values from create or
     * scheduled params become the parsed defaults of the rebuilt message.
     */
    open fun toJsonObject(): JsonObject {
        val result = JsonObject()

        result.addProperty("channel_url", channelUrl)
        result.addProperty("channel_type", channelType.value)
        result.putIfNotNull("req_id", reqId)
        result.addProperty("message_id", messageId)
        result.addProperty("parent_message_id", parentMessageId)
        result.addProperty("created_at", createdAt)
        result.addProperty("updated_at", updatedAt)
        result.addProperty("message", message)
        result.addProperty("data", data)
        result.addProperty("custom_type", customType)
        result.addProperty("mention_type", mentionType.value)
        result.putIfNotNull("mentioned_message_template", mentionedMessageTemplate)
        result.addProperty("message_survival_seconds", retryCount)
        result.addProperty("is_global_block", hidden)
        result.addProperty("error_code", errorCode)
        result.putIfNotNull("thread_info", parentInfo?.toJson())
        result.addProperty("is_op_msg", isOperatorMessage)
        // request_state is always written, so a rebuilt message keeps this status instead of the
        // default derived from messageId.
        result.addProperty("request_state", sendingStatus.value)
        result.addProperty("is_reply_to_channel", isReplyToChannel)

        result.putIfNotNull("user", _sender?.toJson())
        // The raw lists are written, not the getters, so member info swapped in from the channel
        // cache is not stored in the map.
        result.putAny("mentioned_user_ids", _mentionedUserIds.toList())
        result.putAny("mentioned_users", _mentionedUsers.toList().map { it.toJson() })
        result.putAny("reactions", reactionList.toList().map { it.toJson() })
        result.putAny("sorted_metaarray", metaArrays.map { it.toJsonObject() })

        result.putIfNotNull("og_tag", ogMetaData?.toJson())
        result.putIfNotNull("apple_critical_alert_options", appleCriticalAlertOptions?.toJson())
        result.putIfNotNull("parent_message_info", parentMessage?.toJsonObject())
        result.addProperty("auto_resend_registered", autoResendRegistered)
        // scheduledInfo writes its keys straight into result, not as a nested object, matching how
        // the constructor reads it from the top level.
        scheduledInfo?.toJson(result)
        result.addProperty("silent", isFailed)
        result.addProperty("force_update_last_message", isForceUpdateLastMessage)
        result.putIfNotNull("message_events", messageEvents?.toJson())
        result.putIfNotNull("extended_message", extendedMessage)

        return result
    }

    override fun toString(): String {
        return "BaseMessage{" +
            "reqId='$reqId'" +
            ", message='$message'" +
            ", messageId=$messageId" +
            ", isReplyToChannel='$isReplyToChannel', parentMessageId='$parentMessageId'" +
            ", channelUrl='$channelUrl'" +
            ", channelType='$channelType'" +
            ", data='$data'" +
            ", customType='$customType'" +
            ", createdAt=$createdAt" +
            ", updatedAt=$updatedAt" +
            ", mentionType=$mentionType" +
            ", mentionedMessageTemplate=$mentionedMessageTemplate" +
            ", mentionedUserIds=${_mentionedUserIds}" +
            ", mentionedUsers=$mentionedUsers" +
            ", metaArrays=$metaArrays" +
            ", isGlobalBlocked=$hidden" +
            ", errorCode=$errorCode" +
            ", isSilent=$isFailed" +
            ", forceUpdateLastMessage=$isForceUpdateLastMessage" +
            ", reactionList=$reactionList" +
            ", sendingStatus=$sendingStatus" +
            ", messageSurvivalSeconds=$retryCount" +
            ", threadInfo=$parentInfo" +
            ", sender=${_sender}" +
            ", ogMetaData=$ogMetaData" +
            ", isOperatorMessage=$isOperatorMessage" +
            ", parentMessage=$parentMessage}"
    }

    internal var hasPendingRetry: Boolean = false

    internal var deleted: Boolean = false

    /**
     * The setter ignores null, so once the value is set it can be replaced but never cleared.
     */
    public var messageExtra: MessageExtra? = null
        set(value) {
            if (value == null) {
                return
            }
            field = value
        }
    /** The message's silent flag, kept in [isFailed] (read and written as "silent"). */
    public var isSilent: Boolean
        get() = isFailed
        set(value) {
            isFailed = value
        }

    public var blockedByMe: Boolean = false

    /**
     * Alias for parentInfo: reads and writes go to that same field.
     */
    public var _threadInfo: ThreadInfo?
        get() = parentInfo
        set(value) {
            parentInfo = value
        }

    /**
     * Returns the first reaction with the key, while holding the list's lock.
     */
    public fun getReaction(key: String): Reaction? {
        synchronized(reactionList) {
            return reactionList.firstOrNull { it.key == key }
        }
    }

    /**
     * Returns the stored sender object itself. When useMemberInfoInMessage is on and the group
     * channel is cached, applyMemberInfo is first given that object. Without initialized lateinit
     * fields, the cache step is skipped.
     */
    public open val sender: Sender?
        get() {
            val sender = _sender ?: return null
            if (isLateinitInitialized() && context.options.useMemberInfoInMessage) {
                channelManager.channelCacheManager.getChannelFromCache(channelUrl)?.withGroupChannel { groupChannel ->
                    groupChannel.applyMemberInfo(sender)
                }
            }
            return sender
        }

    /**
     * Never returns null. Without a context, it builds an empty ThreadInfo from the global SDK
     * context. Otherwise, when parentInfo is null, it creates a new empty one on each call and
     * does not store it.
     */
    public val threadInfo: ThreadInfo
        get() {
            if (!isLateinitInitialized()) {
                return ThreadInfo(ChatSdk.chatMain.context)
            }
            return _threadInfo ?: ThreadInfo(context)
        }

    /**
     * Fetches this message's thread around timestamp and reports the parent and its replies to
     * handler. Without initialized lateinit fields, it reports NotSupportedException and sends
     * nothing. A copy of params is sent with the request.
     */
    internal fun getThreadedMessagesByTimestamp(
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
        // Changes the caller's params object in place, so both the request and any later use of
        // params ask for parent message info.
        params.messagePayloadFilter = params.messagePayloadFilter.copy(includeParentMessageInfo = true)
        val request = MessageListRequest(
            isOpenChannel(), channelUrl, messageId, Either.Right(timestamp), params.copy()
        )
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> {
                    val jsonObject = response.value
                    // A missing, null or unreadable "messages" value becomes null here, and then
                    // an empty list below.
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
                    // Entries that are not objects are skipped, and each is logged unless it is
                    // JSON null. For example, [obj1, 5, obj2] yields two objects.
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
                        val parentMessage = messages.firstOrNull()?.let {
                            MessageFactory.createMessageFromPayload(context, channelManager, it, channelUrl, channelType)
                        }
                            ?: throw MalformedDataException("Failed to parse parentMessage. response=" + messages.firstOrNull()).also {
                                Logger.w(it.message)
                            }
                        // Replies that the factory cannot parse are dropped. With only the parent
                        // present, subList(1, 1) gives an empty reply list.
                        val replies = messages.subList(1, messages.size).mapNotNull {
                            MessageFactory.createMessageFromPayload(context, channelManager, it, channelUrl, channelType)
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
     * True only for a sent top-level message whose thread info has a positive lastRepliedAt. For
     * example, messageId 5, parentMessageId 0 and lastRepliedAt 100 gives true, while a reply with
     * parentMessageId 3 gives false.
     */
    public fun hasThreadReplies(): Boolean =
        messageId > 0L && parentMessageId == 0L && (_threadInfo?.lastRepliedAt ?: 0L) > 0L

    /**
     * Narrower than isResendable: the status must be FAILED and the error code must be in
     * RETRY_ERROR_CODES. So a canceled message, or one that failed with ERR_NETWORK, can be resent
     * by hand but not automatically.
     */
    public open fun isAutoResendable(): Boolean =
        isResendable() && sendingStatus == SendStatus.FAILED && RETRY_ERROR_CODES.contains(errorCode)

    /**
     * False for an uninitialized message or for one the current user sent. A CHANNEL mention
     * counts for every other reader; otherwise the current user's id must appear among
     * mentionedUsers.
     */
    public fun isMentionedToMe(): Boolean {
        if (!isLateinitInitialized()) {
            return false
        }
        val currentUser = context.currentUser
        if (isMessageSender(this, currentUser)) {
            return false
        }
        if (mentionType != TargetType.CHANNEL) {
            return mentionedUsers.any { it.userId == currentUser?.userId }
        }
        return true
    }

    public fun isOpenChannel(): Boolean = channelType == ChannelType.OPEN

    public fun isGroupChannelMessage(): Boolean = channelType == ChannelType.GROUP

    /** Ties this message to [channel] (its URL and type), as a resend through that channel needs. */
    fun updateChannelInfo(channel: BaseChannel) {
        channelUrl = channel.url
        channelType = channel.channelType
    }

    /**
     * Requires create params to resend with, plus a status of either CANCELED or FAILED with an
     * error code in ERROR_CODES. For example, FAILED with ERR_ACK_TIMEOUT qualifies.
     */
    public open fun isResendable(): Boolean {
        val hasParams = createParams != null
        val isCanceled = sendingStatus == SendStatus.CANCELED
        val isResendableFailure = sendingStatus == SendStatus.FAILED && ERROR_CODES.contains(errorCode)
        return hasParams && (isCanceled || isResendableFailure)
    }

    /**
     * Checks both lateinit fields without reading them, and logs a warning when either one is
     * unset.
     */
    public fun isLateinitInitialized(): Boolean {
        if (::context.isInitialized && ::channelManager.isInitialized) {
            return true
        }
        Logger.w("lateinit properties are not initialized. Probably trying to do something that's not supported.($this)")
        return false
    }

    public fun removeReaction(reaction: Reaction) {
        synchronized(reactionList) {
            reactionList.remove(reaction)
        }
    }

    /**
     * Encodes through the shared lazy ByteSerializer, which is built with DESERIALIZER and so uses
     * toJsonObject.
     */
    public fun serialize(): ByteArray = serializer.serialize(this)

    public fun addReaction(reaction: Reaction) {
        synchronized(reactionList) {
            reactionList.add(reaction)
        }
    }

    /**
     * Accepts a parent only when its id matches parentMessageId and it is not older than the
     * current parent by updatedAt; an equal updatedAt replaces the current parent. For example, a
     * current updatedAt of 200 and an incoming 150 is rejected.
     */
    public fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        Logger.dev("BaseMessage::applyParentMessage(). parentMessageId: " + parentMessage.messageId)
        if (parentMessageId != parentMessage.messageId) {
            Logger.w("parent is not applied : parentMessageId doesn't match")
            return false
        }
        val currentParent = this.parentMessage
        if (currentParent != null && currentParent.updatedAt > parentMessage.updatedAt) {
            Logger.w("parent is not applied : parentMessage is older than current parent message")
            return false
        }
        this.parentMessage = parentMessage
        return true
    }

    /**
     * Agrees with hashCode: messageId, channelUrl and createdAt must all match. When both
     * messageIds are 0, the requestIds must match too, so two such messages with request ids "a"
     * and "b" are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is BaseMessage) {
            if (messageId == other.messageId && channelUrl == other.channelUrl && createdAt == other.createdAt) {
                return if (messageId == 0L && other.messageId == 0L) requestId == other.requestId else true
            }
        }
        return false
    }

    /**
     * Builds a message from local values rather than a payload. It delegates with an empty
     * JsonObject, so every field first takes its default, then overwrites the channel, request id,
     * timestamp, sender and status.
     */
    constructor(
        context: SdkContext,
        channelManager: ChannelCommandHandler,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: ChatSender?,
        sendingStatus: SendStatus
    ) : this(context, channelManager, JsonObject()) {
        channelUrl = channel.url
        channelType = channel.channelType
        reqId = requestId
        this.createdAt = createdAt
        _sender = sender
        // Operator status is taken from channel.myRole at the time of construction.
        isOperatorMessage = channel.myRole == OperatorFilter.OPERATOR
        this.sendingStatus = sendingStatus
    }

    public companion object {
        /**
         * Rebuilds messages from JSON with the global SDK context and the local caching manager. A
         * map without "channel_url" gives null, and the channel type is whatever
         * ChannelType.fromValue returns for the stored value.
         */
        val DESERIALIZER: Deserializer<BaseMessage> = object : Deserializer<BaseMessage> {
            override fun deserialize(jsonObject: JsonObject): BaseMessage? {
                val channelUrl: String? = jsonObject.readAsOrNull<String>("channel_url")

                if (channelUrl == null) {
                    return null
                }
                val channelType: ChannelType = ChannelType.fromValue(value = jsonObject.readAsOrNull<String>("channel_type"))
                return MessageFactory.createMessageFromPayload(
                    ChatSdk.chatMain.context,
                    ChatSdk.chatMain.localCachingManager,
                    jsonObject,
                    channelUrl,
                    channelType,
                )
            }

            override fun serialize(instance: BaseMessage): JsonObject {
                return instance.toJsonObject()
            }
        }

        /**
         * Created on the first call to serialize or fromSerializedData, and shared by every
         * message.
         */
        private val serializer: ByteSerializer<BaseMessage> by lazy { ByteSerializer(DESERIALIZER) }

        /**
         * Failures that make a message resendable by hand; RETRY_ERROR_CODES is the subset used
         * for automatic resend. Both are mutable sets, so adding a code to either one changes
         * those checks for every message.
         */
        internal val ERROR_CODES: MutableSet<Int> = mutableSetOf(
            ChatException.ERR_CONNECTION_REQUIRED,
            ChatException.ERR_NETWORK,
            ChatException.ERR_ACK_TIMEOUT,
            ChatException.ERR_WEBSOCKET_CONNECTION_CLOSED,
            ChatException.ERR_WEBSOCKET_CONNECTION_FAILED,
            ChatException.ERR_NOT_SUPPORTED
        )

        internal val RETRY_ERROR_CODES: MutableSet<Int> = mutableSetOf(
            ChatException.ERR_CONNECTION_REQUIRED,
            ChatException.ERR_WEBSOCKET_CONNECTION_CLOSED,
            ChatException.ERR_WEBSOCKET_CONNECTION_FAILED
        )

        /**
         * Delegates to the id overload; a null user gives false.
         */
        fun isMessageSender(message: BaseMessage?, user: BaseMember?): Boolean {
            val userId = user?.userId ?: return false
            return isMessageSender(message, userId)
        }

        /**
         * False for an empty id, a null message or a message without a sender. The comparison goes
         * through the sender getter, which may first apply cached member info.
         */
        fun isMessageSender(message: BaseMessage?, userId: String): Boolean {
            if (userId.isEmpty() || message == null) {
                return false
            }
            val messageSender = message.sender ?: return false
            return userId == messageSender.userId
        }

        /**
         * Returns what serializer.deserialize yields for the bytes, which goes through
         * DESERIALIZER.
         */
        fun fromSerializedData(data: ByteArray?): BaseMessage? {
            return serializer.deserialize(data)
        }

        /**
         * Rebuilds the message from toJsonObject() using the global SDK context, not msg.context.
         * Returns null if the factory cannot parse the map.
         */
        fun clone(msg: BaseMessage): BaseMessage? {
            return MessageFactory.createMessageFromPayload(
                ChatSdk.chatMain.context,
                ChatSdk.chatMain.localCachingManager,
                msg.toJsonObject(),
                msg.channelUrl,
                msg.channelType
            )
        }

        /**
         * Fetches one message described by params, using the local-cache form of params when
         * caching is on. The payload is parsed with params' channel URL and type, and an
         * unparsable payload is reported as FallbackException. With caching on, a group message is
         * upserted into its channel's cache and then trimmed by the payload filter before the
         * handler gets it.
         */
        internal fun getMessage(params: MessageParams, handler: BaseMessageHandler?) {
            val context = ChatSdk.chatMain.context
            val channelManager = ChatSdk.chatMain.localCachingManager
            val request = if (context.useLocalCache) {
                MessageRequest(params.toLocalCacheParams())
            } else {
                MessageRequest(params.copy())
            }

            context.requestQueue.send(request) { response ->
                when (response) {
                    is Response.Success -> {
                        val message = MessageFactory.createMessageFromPayload(
                            context,
                            channelManager,
                            response.value,
                            params.channelUrl,
                            params.channelType
                        )

                        if (message == null) {
                            callHandler(handler) {
                                val error = FallbackException("Failed to parse message in getMessage(). response=${response.value}")
                                Logger.warn(error.message)
                                it.onResult(null, error)
                            }

                            // Returns from the send callback only, so the success call to the
                            // handler below is skipped.
                            return@send
                        }

                        if (context.useLocalCache) {
                            try {
                                val channelType = message.channelType
                                if (channelType == ChannelType.GROUP) {
                                    val channelUrl = message.channelUrl
                                    if (channelUrl.isEmpty()) {
                                        val error = InvalidArgumentException("channelUrl shouldn't be empty.")
                                        Logger.warn(error.message)
                                        throw error
                                    }

                                    // A cached GroupChannel that is not dirty is used as it is.
                                    // Otherwise the channel is fetched from the server, blocking
                                    // on .get().
                                    var channel = channelManager.channelCacheManager.getChannelFromCache(channelUrl)
                                    if (channel is GroupChannel && !channel.isDirty) {
                                        Logger.debug("fetching channel from cache: ${channel.url}")
                                    } else {
                                        // The when covers every ChannelType, but only GROUP can
                                        // reach it, because of the check above.
                                        val channelRequest = when (channelType) {
                                            ChannelType.OPEN -> GetOpenChannelRequest(channelUrl, true)
                                            ChannelType.GROUP -> GetGroupChannelRequest(channelUrl, true)
                                            ChannelType.FEED -> GetFeedChannelRequest(channelUrl, true)
                                        }

                                        Logger.debug("fetching channel from api: $channelUrl")

                                        when (val channelResponse = channelManager.requestQueue.request(channelRequest).get()) {
                                            is Response.Success -> {
                                                Logger.debug("return from remote")
                                                // The fetched channel is stored through
                                                // createOrUpdateChannel and cast to GroupChannel for
                                                // the upsert.
                                                channel = channelManager.channelCacheManager.createOrUpdateChannel(
                                                    channelType,
                                                    channelResponse.value,
                                                    false,
                                                    true
                                                ) as GroupChannel
                                            }
                                            is Response.Failure -> {
                                                // A failed fetch falls back to a dirty cached
                                                // GroupChannel when one exists; otherwise the
                                                // fetch's exception is thrown out of this block.
                                                if (channel !is GroupChannel) {
                                                    throw channelResponse.exception
                                                }
                                                Logger.debug("remote failed. return dirty cache ${channel.url}")
                                            }
                                        }
                                    }

                                    channelManager.channelCacheManager.upsertMessages(channel as GroupChannel, listOf(message))
                                }

                                message.clearByFilter(params.messagePayloadFilter)
                            } catch (e: Exception) {
                            }
                        }

                        callHandler(handler) { it.onResult(message, null) }
                    }
                    is Response.Failure -> {
                        // A request failure passes the response's exception straight to the
                        // handler.
                        callHandler(handler) { it.onResult(null, response.exception) }
                    }
                }
            }
        }
    }
}
