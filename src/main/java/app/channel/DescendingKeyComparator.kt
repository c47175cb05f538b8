/*
 * Orders message chunks newest first by latestTs, for descending sorts.
 */
package app.channel

import java.util.Comparator

import app.message.send.MessageChunk

internal class DescendingKeyComparator : Comparator<MessageChunk> {
    override fun compare(
        o1: MessageChunk,
        o2: MessageChunk
    ): Int {
        // Arguments are swapped, so latestTs 9 sorts before 5.
        return kotlin.comparisons.compareValues(o2.latestTs, o1.latestTs)
    }
}
