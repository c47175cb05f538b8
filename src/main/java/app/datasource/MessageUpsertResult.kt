package app.datasource

import app.message.BaseMessage

/**
 * How one message was written to the cache: the copy it replaced (null for a new one), the copy
 * now stored and what kind of change that was.
 */
data class MessageUpsertResult(
    val oldMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: ChangeType
) {
    enum class ChangeType {
        NOTHING,
        INSERTED,
        UPDATED,
        TRANSLATED
    }
}
