package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.GroupChannelPage
import io.reactivex.Single

/**
 * Loads the public supergroups a member can join (the supergroups screen): the supergroups among
 * the member's chats, joined or still invited to (joining accepts the invitation).
 */
class PublicChannelsLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
) {

    /** The list's handler: its id and the page size. */
    class Handler(val name: String, val limit: Int)

    fun loadPublicChannels(handler: Handler): Single<GroupChannelPage> =
        chatRepository.getChannelsPage(handler.limit, handler.name).map { page ->
            GroupChannelPage(groupChannelMapper.apply(page.channels).filter { it.isSuperGroup() }, page.hasMore)
        }

    /** Forgets the list kept under the handler's id. */
    fun leaveChannel(name: String) {
        chatRepository.removeHandler(name).subscribe()
    }
}
