/*
 * Loads one message by id, scoped to the request channel's url, and maps it against that channel.
 * Single.defer postpones the lookup until subscription, so each subscriber triggers a new lookup.
 * Mapping runs on the io scheduler.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.core.startup.ValueToSingle
import app.channel.GroupChannel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MessageLoader(
    private val chatRepository: ChannelRepository,
    private val messagesMapper: MessageItemMapper
) : ValueToSingle<SharedItem, MessageLoader.MessageIdRequest> {
    override fun fetch(messageRequest: MessageIdRequest): Single<SharedItem> {
        return Single.defer {
            chatRepository.getMessageByUrl(
                messageRequest.messageId,
                messageRequest.groupChannel.url
            )
                .observeOn(Schedulers.io())
                .map { message -> messagesMapper.apply(message, messageRequest.groupChannel) }
        }
    }

    /**
     * Pairs the message id with the channel whose url scopes the lookup.
     */
    class MessageIdRequest(val messageId: Long, val groupChannel: GroupChannel)
}
