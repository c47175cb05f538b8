package app.chat

import app.channel.model.ChannelRepository

/** The unread count of one chat channel (a discussing list's comments). */
class ChatStatusLoader(private val chatRepository: ChannelRepository) {
    companion object {
        @JvmStatic
        fun create(chatRepository: ChannelRepository): ChatStatusLoader = ChatStatusLoader(chatRepository)
    }
}
