package app.lists2

import app.chat.ChannelMessageStream
import app.channel.GroupChannel
import app.channel.model.GeneralCustomMessage
import app.mylist.data.ChannelListMessageCustomData
import io.reactivex.Flowable

/**
 * Exposes a channel's incoming messages as list messages.
 */
class MessageReceivedObserver(
    private val messageReceivedListenerUseCase: ChannelMessageStream
) {
    operator fun invoke(
        groupChannel: GroupChannel,
        handlerId: String
    ): Flowable<GeneralCustomMessage<ChannelListMessageCustomData>> {
        // handlerId and the channel are passed on together in one request.
        return messageReceivedListenerUseCase.loadMessages(
            ChannelMessageStream.ChannelMessageRequest(handlerId, groupChannel)
        )
            .flatMap { messageWithChannel ->
                Flowable.just(
                    messageWithChannel.customMessage as GeneralCustomMessage<ChannelListMessageCustomData>
                )
            }
    }
}
