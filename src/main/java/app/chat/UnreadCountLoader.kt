package app.chat

import app.channel.model.ChannelRepository
import io.reactivex.Flowable

/** The unread count of the member's chats of the given chat types, as it changes. */
class UnreadCountLoader(
    private val channelRepository: ChannelRepository,
    private val channelTypeList: List<String>
) {
    fun observe(handlerId: String): Flowable<Int> = channelRepository.getUnreadCount(channelTypeList, handlerId)
}
