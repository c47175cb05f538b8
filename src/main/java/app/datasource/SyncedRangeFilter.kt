/*
 * Predicate that gives a channel a chunk from stored bounds, returning cacheMessageChunk's answer.
 */
package app.datasource

import app.channel.GroupChannel
import app.message.send.MessageChunk

internal class SyncedRangeFilter(
    private val oldest: Long,
    private val latest: Long,
    private val prevDone: Boolean
) : (GroupChannel) -> Boolean {

    override fun invoke(channel: GroupChannel): Boolean {
        return channel.cacheMessageChunk(MessageChunk(oldest, latest, prevDone))
    }
}
