/*
 * Loads a channel directly by url and maps it to a ChatRoom. Unlike ChannelLoader, it has no
 * typing-stream step, cache choice or scheduler switch.
 */
package app.chat

import app.channel.model.ChannelRepository
import app.chat5.ChatRoom
import app.core.startup.ValueToSingle
import app.channel.GroupChannel
import io.reactivex.Single
import io.reactivex.functions.Function

class SimpleChannelLoader(
    private val chatRepository: ChannelRepository,
    private val channelMapper: Function<GroupChannel, Single<ChatRoom>>
) : ValueToSingle<ChatRoom, String> {
    override fun fetch(channelUrl: String): Single<ChatRoom> {
        return chatRepository.getChannelByUrl(channelUrl).flatMap { channel ->
            channelMapper.apply(channel)
        }
    }
}
