/*
 * Sends a file message: the caption goes through the data supplier chain into the message's data
 * JSON, the repository sends the file, and each message it emits is mapped to a chat item on an io
 * thread, in order.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.chat5.FileMessageRequest
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/** Sends a file or a captioned image into a channel (the conversation). */
class ChatMessageSender(
    private val chatRepository: ChannelRepository,
    private val messageDtoMapper: RxCustomMessageMapper,
    private val messageCustomDataSupplier: CustomDataSupplier<String>
) {
    /** Emits the pending message, then the sent one. */
    fun send(request: FileMessageRequest): Flowable<SharedItem> =
        Flowable.defer {
            // Missing mime and custom types go out as empty strings, and defer builds the data
            // again for each subscriber.
            chatRepository.sendFileMessage(
                request.groupChannel,
                messageCustomDataSupplier.buildCustomData(request.groupChannel, request.caption).toString(),
                request.file, request.name, request.mimeType.orEmpty(), request.size, request.customType.orEmpty(),
                request.thumbnailSizes, request.parentMessageId
            )
                .observeOn(Schedulers.io())
                .concatMap { messageDtoMapper.apply(it, request.groupChannel) }
        }
}
