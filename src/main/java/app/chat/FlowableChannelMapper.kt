/*
 * Wraps the ChannelInfoMapper result in a one-item Flowable. The mapping runs as soon as apply is
 * called, not when the Flowable is subscribed.
 */
package app.chat

import app.chat5.ChatRoom
import app.channel.GroupChannel
import io.reactivex.Flowable
import io.reactivex.functions.Function

class FlowableChannelMapper(
    private val groupChannelMapper: ChannelInfoMapper
) : Function<GroupChannel, Flowable<ChatRoom>> {
    override fun apply(groupChannel: GroupChannel): Flowable<ChatRoom> {
        return Flowable.just(groupChannelMapper.apply(groupChannel))
    }
}
