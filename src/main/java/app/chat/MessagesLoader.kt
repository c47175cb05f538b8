package app.chat

import app.channel.GroupChannel
import app.channel.model.ChannelRepository
import app.channel.model.MessageListParams
import app.channel.model.SharedItem
import app.message.BaseMessage
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/** Loads a page of a chat's file messages (its media) sent before the request's time stamp. */
class MessagesLoader(
    private val chatRepository: ChannelRepository,
    private val messagesMapper: BiFunction<List<BaseMessage>, GroupChannel, Flowable<List<SharedItem>>>
) {
    fun execute(request: MessageListParams): Single<List<SharedItem>> =
        chatRepository.getPreviousFileMessages(request.groupChannel, request.timeStamp, request.limit)
            .toFlowable()
            .flatMap { messagesMapper.apply(it, request.groupChannel) }
            .firstOrError()
}
