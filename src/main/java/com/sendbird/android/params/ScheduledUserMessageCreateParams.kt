package com.sendbird.android.params

/** What a scheduled user message is created with. */
class ScheduledUserMessageCreateParams() : ScheduledBaseMessageCreateParams() {
    var message: String = ""
    var translationTargetLanguages: List<String>? = null
    var mentionedMessageTemplate: String? = null
}
