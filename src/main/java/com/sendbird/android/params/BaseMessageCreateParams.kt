package com.sendbird.android.params

import app.chat3.BaseMember
import app.message.AppleCriticalAlertOptions
import app.message.MessageMetaArray
import app.message.SuppressionMode
import app.message.TargetType

/**
 * What a new message is sent with; the user and file forms add their own fields. Kept by a pending
 * message so it can be resent.
 */
abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: TargetType = TargetType.USERS
    var mentionedUserIds: List<String>? = null
    var mentionedUsers: List<BaseMember>? = null
    var pushNotificationDeliveryOption: SuppressionMode? = null
    var metaArrays: List<MessageMetaArray>? = null
    var parentMessageId: Long = 0L
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var replyToChannel: Boolean = false
    var isPinnedMessage: Boolean = false

    /** Whether a send that the connection can't take may go through the HTTP API instead. */
    var useFallbackApi: Boolean = true

    /** Copies the common fields of [other] into these params; the lists are copied too. */
    protected fun copyFrom(other: BaseMessageCreateParams) {
        data = other.data
        customType = other.customType
        mentionType = other.mentionType
        mentionedUserIds = other.mentionedUserIds?.toList()
        mentionedUsers = other.mentionedUsers?.toList()
        pushNotificationDeliveryOption = other.pushNotificationDeliveryOption
        metaArrays = other.metaArrays?.toList()
        parentMessageId = other.parentMessageId
        appleCriticalAlertOptions = other.appleCriticalAlertOptions
        replyToChannel = other.replyToChannel
        isPinnedMessage = other.isPinnedMessage
        useFallbackApi = other.useFallbackApi
    }

    /** Copies the common fields of [message] into these params. */
    protected fun copyFrom(message: app.message.BaseMessage) {
        data = message.data
        customType = message.customType
        mentionType = message.mentionType
        mentionedUserIds = message.mentionedUserIds
        metaArrays = message.copyMetaArrays()
        parentMessageId = message.parentMessageId
        appleCriticalAlertOptions = message.appleCriticalAlertOptions
        replyToChannel = message.isReplyToChannel
    }
}
