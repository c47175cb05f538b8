/*
 * Maps each cached channel entity to the GroupChannel it holds.
 */
package chat.cache

import app.channel.GroupChannel

object ChannelEntityToGroupChannel : (ChannelEntity) -> GroupChannel {
    override fun invoke(channel: ChannelEntity) = channel.channel
}
