/*
 * Resolves a channel url to a ChatRoom. Each emission of the repository's typing stream starts a
 * channel load on the io scheduler. Only the first loaded channel is passed to the injected
 * mapper, and firstOrError fails if the stream completes without one.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.chat5.ChatRoom
import app.core.startup.ValueToSingle
import app.channel.GroupChannel
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ChannelLoader(
    private val chatRepository: ChannelRepository,
    private val channelMapper: Function<GroupChannel, Single<ChatRoom>>
) : ValueToSingle<ChatRoom, String> {
    override fun fetch(channelUrl: String): Single<ChatRoom> {
        return chatRepository.observeTyping()
            .observeOn(Schedulers.io()).flatMap {
                // fetch reads the cached channel, while execute below asks for a fresh one.
                chatRepository.getChannelCached(channelUrl)
            }.observeOn(Schedulers.io()).firstOrError().flatMap { channel ->
                channelMapper.apply(channel)
            }
    }

    fun execute(channelUrl: String, refresh: Boolean): Single<ChatRoom> {
        return chatRepository.observeTyping()
            .observeOn(Schedulers.io())
            .flatMap {
                // The refresh flag is forwarded unchanged to getChannelFresh. The rest of the
                // chain matches fetch.
                chatRepository.getChannelFresh(channelUrl, refresh)
            }
            .observeOn(Schedulers.io()).firstOrError()
            .flatMap { channel ->
                channelMapper.apply(channel)
            }
    }

}
