package app.channel.model

import app.message.BaseMessage
import java.io.Serializable

/**
 * A chat message with the app's data read from it, typed (a list comment's [item] is a
 * ListMessage); the list screens' form of [SharedItem].
 */
class ItemFilePair<T>(val item: T, val baseMessage: BaseMessage) : Serializable {

    companion object {
        /** The typed form of a message the chat engine's mappers read. */
        @Suppress("UNCHECKED_CAST")
        fun <T> of(sharedItem: SharedItem): ItemFilePair<T> =
            ItemFilePair(sharedItem.customData as T, sharedItem.baseMessage)
    }
}
