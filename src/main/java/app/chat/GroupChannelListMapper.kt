/*
 * Converts group channels to ChatRoom models one at a time with a per-channel mapper, keeping
 * input order.
 */
package app.chat

import app.channel.GroupChannel
import app.chat5.ChatRoom
import io.reactivex.functions.Function
import logging.Logger

/**
 * Maps group channel to internal model
 */
class GroupChannelListMapper(private val groupChannelMapper: ChannelInfoMapper) :
    Function<List<GroupChannel>, List<ChatRoom>> {

    override fun apply(channels: List<GroupChannel>): List<ChatRoom> {
        val result = mutableListOf<ChatRoom>()
        for (item in channels) {
            // A channel whose mapping throws is logged and skipped, so the result can be shorter
            // than the input, and an empty input gives an empty list.
            try {
                val mapEntity = groupChannelMapper.apply(item)
                result.add(mapEntity)
            } catch (e: Exception) {
                Logger.d(e)
                // Continue
            }
        }

        return result
    }
}
