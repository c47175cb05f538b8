/*
 * Turns the repository's message events for one handler id into a Flowable of mapped messages for
 * a single channel. An event passes only when its channel url matches the request's and its parent
 * message id equals the request's, which defaults to 0. Each message is then mapped against the
 * request's channel and paired with the event's own channel cast to GroupChannel.
 */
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
        // Events for other channels are dropped by comparing the url of the event's channel with
        // the request's channel.
        return chatRepository.getBaseMessage(request.handlerId)
            .filter { wrapper -> wrapper.channel.url == request.groupChannel.url }
            .filter { wrapper -> wrapper.message.parentMessageId == request.parentMessageId }
            .map { wrapper ->
                CustomMessageWithChannel(
                    customMessageMapper.apply(
                        wrapper.message,
                        request.groupChannel
                    ), wrapper.channel as GroupChannel
                )
            }
    }

    /**
     * Because of JvmOverloads, Java callers may omit parentMessageId, which then defaults to 0.
     */
    class ChannelMessageRequest @JvmOverloads constructor(
        val handlerId: String,
        val groupChannel: GroupChannel,
        val parentMessageId: Long = 0
    )
}
