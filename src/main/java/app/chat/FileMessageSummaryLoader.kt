package app.chat

import app.channel.model.ChannelRepository

/** Loads a chat's counts for its info screen (media, members, banned members). */
class FileMessageSummaryLoader(
    private val repository: ChannelRepository,
    private val messageLoader: MessageListLoader,
    private val memberAdder: GroupChannelMembersLoader,
    private val eventLoader: BannedUsersLoader
)
