/*
 * Turns a list of channel entities into a Flowable that emits each entity in list order.
 */
package chat.cache

import io.reactivex.Flowable
import org.reactivestreams.Publisher

object ChannelListToFlowable : (List<ChannelEntity>) -> Publisher<out ChannelEntity> {
    override fun invoke(channelList: List<ChannelEntity>): Publisher<out ChannelEntity> = Flowable.fromIterable(channelList)
}
