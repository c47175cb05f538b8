package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.GroupChannelPage
import io.reactivex.Single

/**
 * Loads the public supergroups (the supergroups screen): those the member is in and those to join.
 */
class PublicChannelsLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
) {

    /** The list's handler: its id and the page size. */
    class Handler(val name: String, val limit: Int)

    fun loadPublicChannels(handler: Handler): Single<GroupChannelPage> =
        chatRepository.getPublicChannelsPage(handler.limit).map { page ->
            GroupChannelPage(groupChannelMapper.apply(page.channels), page.hasMore)
        }

    /** Forgets the list kept under the handler's id. */
    fun leaveChannel(name: String) {
        chatRepository.removeHandler(name).subscribe()
    }
}
