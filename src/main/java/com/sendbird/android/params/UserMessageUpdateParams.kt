package com.sendbird.android.params

/**
 * An update of a user message: its new text, plus the fields of [BaseMessageUpdateParams].
 */
class UserMessageUpdateParams @JvmOverloads constructor(var message: String? = null) : BaseMessageUpdateParams() {
    var mentionedMessageTemplate: String? = null

    /** A copy, so a sender does not work on the caller's object. */
    fun copy(): UserMessageUpdateParams = UserMessageUpdateParams(message).also {
        it.data = data
        it.customType = customType
        it.mentionType = mentionType
        it.mentionedUserIds = mentionedUserIds?.toList()
        it.mentionedMessageTemplate = mentionedMessageTemplate
    }
}
