package com.sendbird.android.params

import app.message.UserMessage

/** What a user (text) message is sent with. */
class UserMessageCreateParams() : BaseMessageCreateParams() {
    var message: String = ""
    var mentionedMessageTemplate: String? = null
    var translationTargetLanguages: List<String>? = null
    var pollId: Long? = null

    constructor(message: String) : this() {
        this.message = message
    }

    /** Rebuilds the params of [userMessage], for resending a message that kept none. */
    constructor(userMessage: UserMessage) : this() {
        copyFrom(userMessage)
        message = userMessage.message
        mentionedMessageTemplate = userMessage.mentionedMessageTemplate
        translationTargetLanguages = userMessage.targetLanguages.takeIf { it.isNotEmpty() }
        pollId = userMessage.pollOrNull?.id
    }

    /** A copy the caller can change without touching these params. */
    fun copy(): UserMessageCreateParams = UserMessageCreateParams().also {
        it.copyFrom(this)
        it.message = message
        it.mentionedMessageTemplate = mentionedMessageTemplate
        it.translationTargetLanguages = translationTargetLanguages?.toList()
        it.pollId = pollId
    }

    override fun toString(): String =
        "UserMessageCreateParams(message='$message', data=$data, customType=$customType, mentionType=$mentionType, " +
            "mentionedUserIds=$mentionedUserIds, translationTargetLanguages=$translationTargetLanguages, pollId=$pollId, " +
            "parentMessageId=$parentMessageId, replyToChannel=$replyToChannel, isPinnedMessage=$isPinnedMessage)"
}
