/*
 * Fetches one page of group channels for a handler id as a Single, mapping the channels to
 * ChatRoom models and keeping hasMore.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.GroupChannelPage
import app.core.startup.ValueToSingle
import io.reactivex.Single

class ChannelByHandlerLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
) : ValueToSingle<GroupChannelPage, String> {

    override fun fetch(handlerId: String): Single<GroupChannelPage> {
        // Only the first emission is taken, and the Single fails if the source completes without
        // one.
        return chatRepository.getHandlerChannels(handlerId)
            .map {
                return@map GroupChannelPage(groupChannelMapper.apply(it.channels), it.hasMore)
            }
            .firstOrError()
    }
}
