/*
 * Posts a "log" message with custom data built from a value of type T into a chat channel
 * identified by URL, and returns that channel. The channel is fetched from the repository's cache
 * only after observeTyping emits, and the whole chain yields a single result.
 */
package app.lists2

import app.channel.GroupChannel
import app.channel.model.ChannelRepository
import app.chat.CustomDataSupplier
import app.chat.CustomMessageSender
import app.chat5.SendUserMessageRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SendLogCommentUseCase<T>(
    private val chatRepository: ChannelRepository,
    private val sendUserMessageUseCase: CustomMessageSender<Any>,
    private val messageCustomDataSupplier: CustomDataSupplier<T>,
) {

    /**
     * The message text is empty, and the payload is the JSON from the supplier turned into a
     * string. Any failure in the lookup or the send fails the returned Single.
     */
    fun sendLogComment(data: T, channelUrl: String): Single<GroupChannel> {
        return chatRepository
            .observeTyping()
            .observeOn(Schedulers.io())
            .flatMap {
                // The cached channel is fetched for every emission of observeTyping, but
                // firstOrError below keeps only the first result and ends the chain.
                chatRepository
                    .getChannelCached(channelUrl)
                    .observeOn(Schedulers.io())
                    .flatMap { channel ->
                        val customData =
                            messageCustomDataSupplier.buildCustomData(channel, data)
                        // lastOrError waits for the send stream to finish and keeps its final
                        // emission. That emission is then replaced with the channel, so callers
                        // can act on the channel once the message has gone out.
                        sendUserMessageUseCase
                            .sendMessage(
                                SendUserMessageRequest(channel, "", customData.toString(), "log")
                            )
                            .lastOrError()
                            .toFlowable()
                            .map { channel }
                    }
            }
            .firstOrError()
    }
}
