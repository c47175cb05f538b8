package app.chat

import app.channel.GroupChannel
import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.chat5.SendUserMessageRequest
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Sends a text message whose data the supplier chain builds (sender and the screen's value), and
 * emits the pending and then the sent message as chat items.
 */
class CustomMessageSender<T>(
    private val repository: ChannelRepository,
    private val messageDtoMapper: RxCustomMessageMapper,
    private val messageCustomDataSupplier: CustomDataSupplier<T>
) {
    /** Sends the request as it is (its data already built). */
    fun sendMessage(request: SendUserMessageRequest): Flowable<SharedItem> =
        Flowable.defer {
            repository.sendUserMessage(request.groupChannel, request.message, request.customData, request.customType, request.parentMessageId)
                .observeOn(Schedulers.io())
                .flatMap { messageDtoMapper.apply(it, request.groupChannel) }
        }

    /** Sends [message] with the data the supplier chain builds from [value]. */
    fun sendMessage(groupChannel: GroupChannel, message: String, value: T?, customType: String): Flowable<SharedItem> =
        sendMessage(SendUserMessageRequest(groupChannel, message, messageCustomDataSupplier.buildCustomData(groupChannel, value).toString(), customType))
}
