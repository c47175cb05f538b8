/*
 * Stores a closed interval of message timestamps together with whether older history has been
 * synced, and joins overlapping intervals. create builds a chunk from the createdAt of a list's
 * first and last messages, intersects tests overlap with endpoints included, merge widens the
 * receiver in place to cover an overlapping chunk, and isOlderThan orders chunks that do not
 * overlap.
 */
package app.message.send

import app.message.BaseMessage
import logging.LogTag.MESSAGE_SYNC
import logging.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * A range of message timestamps in a channel's timeline.
 *
 * @property oldestTs The oldest message timestamp of this chunk.
 * @property latestTs The latest message timestamp of this chunk.
 * @property prevSyncDone Whether syncing of messages older than the oldestTs is done.
 */
class MessageChunk(
        oldestTs: Long,
        latestTs: Long,
        prevSyncDone: Boolean
) {
    var oldestTs = 0L

    /**
     * oldestTs and prevSyncDone can be set from outside; latestTs changes only here and in merge.
     */
    var latestTs = 0L
        private set

    var prevSyncDone = false

    init {
        this.oldestTs = oldestTs
        this.prevSyncDone = prevSyncDone
        this.latestTs = latestTs
    }

    fun containsTs(ts: Long): Boolean {
        // Both ends are inclusive; if oldestTs is above latestTs the range is empty and this
        // returns false.
        return ts in oldestTs..latestTs
    }

    fun rangeString(): String {
        return "[$oldestTs-$latestTs]"
    }

    infix fun intersects(target: MessageChunk): Boolean = intersectsRange(target.oldestTs, target.latestTs)

    /**
     * For this [10-20]: target [20-30] takes the first branch and overlaps since 20 >= 20; target
     * [5-15] takes the second since 10 <= 15; target [5-8] gives false.
     */
    fun intersectsRange(oldestTs: Long, latestTs: Long): Boolean = when {
        this.oldestTs <= oldestTs -> this.latestTs >= oldestTs
        this.oldestTs <= latestTs -> true
        else -> false
    }

    /**
     * Overlapping chunks are never older than each other; for [1-5] against [10-20] this returns
     * true, and the reverse returns false.
     */
    infix fun isOlderThan(target: MessageChunk): Boolean {
        Logger.debug(MESSAGE_SYNC, "$this isOlderThan target $target, intersects : ${intersects(target)}")

        if (intersects(target)) {
            return false
        }

        return oldestTs < target.oldestTs
    }

    fun merge(target: MessageChunk?): Boolean {
        if (target == null) return false

        Logger.debug(MESSAGE_SYNC, "merge $this with target $target, intersects : ${intersects(target)}")
        return if (intersects(target)) {
            // The flag follows whichever chunk reaches further back, since that chunk's oldestTs
            // becomes the merged one; this [10-20, false] merged with [5-12, true] becomes [5-20,
            // true].
            prevSyncDone = when {
                target.oldestTs < oldestTs -> target.prevSyncDone
                target.oldestTs > oldestTs -> prevSyncDone
                else -> prevSyncDone || target.prevSyncDone
            }
            oldestTs = min(oldestTs, target.oldestTs)
            latestTs = max(latestTs, target.latestTs)
            true
        } else {
            false
        }

    }

    /**
     * Equality uses all three fields, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val f = other as MessageChunk?
        if (oldestTs != f!!.oldestTs) {
            return false
        }
        return if (latestTs != f.latestTs) {
            false
        } else prevSyncDone == f.prevSyncDone
    }

    override fun hashCode(): Int {
        var result = oldestTs.hashCode()
        result = 31 * result + latestTs.hashCode()
        result = 31 * result + prevSyncDone.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageChunk(range=${rangeString()}, prevSyncDone=$prevSyncDone)"
    }

    companion object Factory {
        /**
         * Only the first and last messages are read, and min and max make either sort order work;
         * an empty list gives null.
         */
        fun create(messages: List<BaseMessage>, prevSyncDone: Boolean): MessageChunk? {
            Logger.dev("messages count: ${messages.size}, prevSyncDone: $prevSyncDone")
            return if (messages.isEmpty()) {
                null
            } else {
                MessageChunk(
                        oldestTs = minOf(messages.first().createdAt, messages.last().createdAt),
                        latestTs = maxOf(messages.first().createdAt, messages.last().createdAt),
                        prevSyncDone = prevSyncDone
                )
            }
        }
    }
}
