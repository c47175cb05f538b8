/*
 * Searches channels by a query string, page size and handler id, and maps the resulting list to
 * ChatRoom models on the io scheduler.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.chat5.ChatRoom
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChannelPageLoader(
    private val chatRepository: ChannelRepository,
    private val groupChannelMapper: GroupChannelListMapper
) {

    /**
     * The list mapper is passed directly as the RxJava map function, so channels it cannot map are
     * dropped.
     */
    fun fetchGroupChannelPage(request: String, numberPerPage: Int, handlerId: String):
            Single<List<ChatRoom>> =
        chatRepository.searchChannels(request, numberPerPage, handlerId)
            .observeOn(Schedulers.io())
            .map(groupChannelMapper)
}
