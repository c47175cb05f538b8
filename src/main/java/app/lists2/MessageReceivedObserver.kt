/*
 * Wraps each custom message from a channel message stream, registered under the given handler ID
 * and group channel, in an ItemFilePair of ListMessage.
 */
package app.lists2

import app.chat.ChannelMessageStream
import app.channel.GroupChannel
import app.channel.model.ItemFilePair
import app.mylist.data.ListMessage
import io.reactivex.Flowable

class MessageReceivedObserver(
    private val messageReceivedListenerUseCase: ChannelMessageStream
) {
    operator fun invoke(
        groupChannel: GroupChannel,
        handlerId: String
    ): Flowable<ItemFilePair<ListMessage>> {
        // The flatMap over Flowable.just maps one to one, so the order and count of messages are
        // unchanged.
        return messageReceivedListenerUseCase.execute(
            ChannelMessageStream.ChannelMessageRequest(handlerId, groupChannel)
        )
            .flatMap { messageWithChannel ->
                Flowable.just(
                    ItemFilePair.of<ListMessage>(messageWithChannel.customMessage)
                )
            }
    }
}
