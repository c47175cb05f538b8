/*
 * Streams pages of group channels for a handler as a Flowable, converting each emitted page's
 * channels into ChatRoom models and keeping its hasMore flag.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.GroupChannelPage
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class ChannelListFlowLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
) {

    fun fetchGroupChannels(
        request: Int,
        handlerId: String
    ): Flowable<GroupChannelPage> {
        // Each emitted page is mapped on an io scheduler thread.
        return chatRepository.observeChannelsPage(request, handlerId)
            .observeOn(Schedulers.io())
            .map {
                return@map GroupChannelPage(groupChannelMapper.apply(it.channels), it.hasMore)
            }
    }
}
