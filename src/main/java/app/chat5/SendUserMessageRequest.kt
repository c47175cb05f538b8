package app.chat5

import app.channel.GroupChannel

/** A text message to send into a channel, with the app's data, type and the thread it replies in. */
class SendUserMessageRequest @JvmOverloads constructor(
    val groupChannel: GroupChannel,
    val message: String,
    val customData: String,
    val customType: String,
    val parentMessageId: Long = 0
)
