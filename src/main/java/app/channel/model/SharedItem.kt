package app.channel.model

import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage

/**
 * A chat message as the chat screens show it: the engine's message, the app's data read from it
 * (sender, shared item, image caption or list comment) and whether it was delivered and read.
 */
class SharedItem @JvmOverloads constructor(
    val customData: SenderMessage?,
    val baseMessage: BaseMessage,
    val isSent: Boolean,
    /** The conversation's "unread messages" line, shown above the oldest unread message. */
    val isUnreadDivider: Boolean = false,
    /** The line above a thread's parent message. */
    val isSeparator: Boolean = false,
    val isPlaceholder: Boolean = false
) {
    /** True once every other member has read it. */
    val isRead: Boolean get() = isSent

    /** The file of a file message, null for other messages. */
    val file: FileMessage? get() = baseMessage as? FileMessage

    /** True for a shared diamond or jewelry item. */
    val isShareMessage: Boolean get() = customData is ProductShareMessage

    fun shareMessage(): SenderMessage? = customData

    fun baseMessage(): UserMessage = baseMessage as UserMessage

    companion object {
        /** The line shown above [parent] at the top of its thread. */
        fun createSeparator(parent: SharedItem): SharedItem =
            SharedItem(parent.customData, parent.baseMessage, parent.isSent, isSeparator = true)
    }
}
