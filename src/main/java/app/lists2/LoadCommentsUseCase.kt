/*
 * Loads channel messages for the given parameters through MessageListLoader and turns each one
 * into an ItemFilePair of its ListMessage custom data and its base message, keeping the loader's
 * order.
 */
package app.lists2

import app.channel.model.ItemFilePair
import app.channel.model.MessageListParams
import app.channel.model.SharedItem
import app.chat.MessageListLoader
import app.mylist.data.ListMessage
import io.reactivex.Single

class LoadCommentsUseCase(private val loadMessagesByTimeStampUseCase: MessageListLoader) :
    (MessageListParams) -> Single<List<ItemFilePair<ListMessage>>> {
    override fun invoke(request: MessageListParams): Single<List<ItemFilePair<ListMessage>>> =
        loadMessagesByTimeStampUseCase.fetch(request).map(
            CommentsMapper
        )

    /**
     * The mapper is a stateless singleton, so one instance serves every fetch; an empty message
     * list maps to an empty result.
     */
    private object CommentsMapper :
        (List<SharedItem>) -> List<ItemFilePair<ListMessage>> {
        override fun invoke(customMessages: List<SharedItem>): List<ItemFilePair<ListMessage>> =
            customMessages.map {
                // Unchecked cast; a message whose custom data is not ListMessage
                // throws ClassCastException and fails the whole Single.
                ItemFilePair(it.customData as ListMessage, it.baseMessage)
            }

    }
}
