package app.chat

import app.channel.model.ChannelPageRequest
import app.channel.model.ChannelRepository
import app.channel.model.ChannelStats
import app.channel.model.MemberChannel
import app.chat5.ChatRoom
import io.reactivex.Single
import io.reactivex.functions.Function

/** Loads a chat's counts for its info screen (media, members, banned members). */
class FileMessageSummaryLoader(
    private val repository: ChannelRepository,
    private val messageLoader: MessageListLoader,
    private val memberAdder: GroupChannelMembersLoader,
    private val eventLoader: BannedUsersLoader
) : Function<ChatRoom, Single<ChannelStats>> {

    /** The files shared in the chat (up to one page more than the screen shows), its muted members and, for its admin, its banned ones. */
    override fun apply(chatRoom: ChatRoom): Single<ChannelStats> {
        val media = repository.getPreviousFileMessages(chatRoom.groupChannel, Long.MAX_VALUE, MEDIA_LIMIT).map { it.size }
        val customData = chatRoom.groupChannelCustomData as? MemberChannel
        if (customData?.me?.isAdmin != true) {
            return media.map { ChannelStats(it, mutedUsersCount = customData?.channelMembers?.count { m -> m.isMuted }) }
        }
        return media.zipWith(eventLoader.apply(ChannelPageRequest(chatRoom, HANDLER_ID, MEDIA_LIMIT, false))) { count, banned ->
            ChannelStats(count, banned.members.size, customData.channelMembers.count { it.isMuted })
        }
    }

    private companion object {
        const val HANDLER_ID = "CHAT_INFO_COUNTS_HANDLER_ID"
        const val MEDIA_LIMIT = 51
    }
}
