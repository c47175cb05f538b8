/*
 * Single-shot counterpart of the flow loader: fetches one page of group channels for a handler,
 * then maps its channels to ChatRoom models on the io scheduler, keeping hasMore.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.channel.model.GroupChannelPage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChannelListLoader2(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
) {

    fun fetchGroupChannels(request: Int, handlerId: String): Single<GroupChannelPage> {
        return chatRepository.getChannelsPage(request, handlerId)
            .observeOn(Schedulers.io())
            .map {
                return@map GroupChannelPage(groupChannelMapper.apply(it.channels), it.hasMore)
            }
    }
}
