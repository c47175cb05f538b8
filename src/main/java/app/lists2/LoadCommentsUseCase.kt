package app.lists2

import app.channel.model.ItemFilePair
import app.channel.model.MessageListParams
import app.channel.model.SharedItem
import app.chat.ChannelLoader2
import com.zenvozo.lists.api.data.ChannelListMessageCustomData
import io.reactivex.Single

class LoadCommentsUseCase(private val loadMessagesByTimeStampUseCase: ChannelLoader2) :
    (MessageListParams) -> Single<List<ItemFilePair<ChannelListMessageCustomData>>> {
    /**
     * Loads messages by timestamp and pairs each one's custom data with its file.
     */
    override fun invoke(request: MessageListParams): Single<List<ItemFilePair<ChannelListMessageCustomData>>> =
        loadMessagesByTimeStampUseCase.loadMessagesByTimeStamp(request).map(
            CommentsMapper
        )

    private object CommentsMapper :
        (List<SharedItem>) -> List<ItemFilePair<ChannelListMessageCustomData>> {
        override fun invoke(customMessages: List<SharedItem>): List<ItemFilePair<ChannelListMessageCustomData>> =
            customMessages.map {
                // Unchecked cast; a message whose custom data is not ChannelListMessageCustomData
                // throws ClassCastException and fails the whole Single.
                ItemFilePair(it.customData as ChannelListMessageCustomData, it.file)
            }

    }
}
