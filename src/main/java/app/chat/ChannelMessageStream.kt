package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.chat5.CustomMessageWithChannel
import app.message.BaseMessage
import app.channel.GroupChannel
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class ChannelMessageStream(
    private val chatRepository: ChannelRepository,
    private val customMessageMapper: BiFunction<BaseMessage, GroupChannel, SharedItem>
) {

    fun execute(request: ChannelMessageRequest): Flowable<CustomMessageWithChannel> {
        // Events for other channels are dropped by comparing D() of the event's channel with the
        // request's channel.
        return chatRepository.getBaseMessage(request.handlerId)
            .filter { wrapper -> wrapper.first.D() == request.groupChannel.D() }
            .filter { wrapper -> wrapper.second.C() == request.parentMessageId }
            .map { wrapper ->
                CustomMessageWithChannel(
                    customMessageMapper.apply(
                        wrapper.second,
                        request.groupChannel
                    ), wrapper.first as GroupChannel
                )
            }
    }

    class ChannelMessageRequest @JvmOverloads constructor(
        val handlerId: String,
        val groupChannel: GroupChannel,
        val parentMessageId: Long = 0
    )
}
