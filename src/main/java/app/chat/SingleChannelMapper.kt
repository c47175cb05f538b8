/*
 * Wraps the ChannelInfoMapper result in a Single. As with Single.just, the mapping runs when apply
 * is called rather than on subscription.
 */
package app.chat

import app.chat5.ChatRoom
import app.channel.GroupChannel
import io.reactivex.Single
import io.reactivex.functions.Function

class SingleChannelMapper(
    private val groupChannelMapper: ChannelInfoMapper
) : Function<GroupChannel, Single<ChatRoom>> {
    override fun apply(groupChannel: GroupChannel): Single<ChatRoom> {
        return Single.just(groupChannelMapper.apply(groupChannel))
    }
}
