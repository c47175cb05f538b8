/*
 * Sends a user message through the repository and emits the mapped result of each message the send
 * stream yields. Flowable.defer starts the send only on subscription, so subscribing twice sends
 * twice. The mapper returns its own Flowable and runs on the io scheduler after the repository
 * emits.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.chat5.SendUserMessageRequest
import app.message.BaseMessage
import app.channel.GroupChannel
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class MessageSender(
    private val chatRepository: ChannelRepository,
    private val customMessageMapper: BiFunction<BaseMessage, GroupChannel, Flowable<SharedItem>>
) {

    /**
     * Every request field, including parentMessageId, is forwarded unchanged to sendUserMessage.
     */
    fun execute(request: SendUserMessageRequest): Flowable<app.channel.model.SharedItem> {
        return Flowable.defer {
            chatRepository.sendUserMessage(
                request.groupChannel, request.message, request.customData,
                request.customType, request.parentMessageId
            )
                .observeOn(Schedulers.io())
                .flatMap {
                    customMessageMapper.apply(
                        it,
                        request.groupChannel
                    )
                }
        }
    }
}
