/*
 * Orders message chunks ascending by oldestTs, so the earliest chunk comes first.
 */
package app.channel

import java.util.Comparator

import app.message.send.MessageChunk

internal class AscendingKeyComparator : Comparator<MessageChunk> {
    override fun compare(
        o1: MessageChunk,
        o2: MessageChunk
    ): Int {
        // compareValues gives negative when o1 is older, e.g. 5 before 9.
        return kotlin.comparisons.compareValues(o1.oldestTs, o2.oldestTs)
    }
}
