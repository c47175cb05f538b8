package app.chat

import io.reactivex.Flowable

import app.channel.model.ChannelRepository

/** The unread count of one chat channel (a discussing list's comments). */
class ChatStatusLoader(private val chatRepository: ChannelRepository) {
    /** The channel's unread count, as it changes; [UnreadCountRequest.handlerId] names the listener. */
    fun observeStatus(request: UnreadCountRequest): Flowable<Int> =
        chatRepository.observeUnread(request.channelUrl, request.handlerId)

    class UnreadCountRequest(val channelUrl: String, val handlerId: String)

    companion object {
        @JvmStatic
        fun create(chatRepository: ChannelRepository): ChatStatusLoader = ChatStatusLoader(chatRepository)
    }
}
