package app.dao

import app.message.BaseMessage
import app.message.SendStatus
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent

/**
 * The local cache's message table: messages stored per channel, found by id or sending status,
 * and kept up to date with poll events.
 */
interface MessageDao {
    fun getMessage2(channelUrl: String, messageId: Long): BaseMessage?

    fun upsertAll2(channelUrl: String, messages: List<BaseMessage>): Boolean

    fun upsert2(channelUrl: String, message: BaseMessage): Long

    /** Messages of the channel, only those with [sendingStatus] when given. */
    fun count2(channelUrl: String, sendingStatus: SendStatus?): Int

    /** Deletes the channels' messages; returns how many, and the bytes of stored data freed. */
    fun deleteAllInChannels(channelUrls: List<String>, sendingStatus: SendStatus?): Pair<Int, Long>

    fun clear()

    fun vacuum2()

    fun deleteByIds(channelUrl: String, messageIds: List<Long>): Int

    fun loadFailedMessages(): List<BaseMessage>

    fun loadAllPendingMessages(): List<BaseMessage>

    /** Drops pending messages that can no longer be resent and returns those left. */
    fun deleteInvalidAndLoadPending(): List<BaseMessage>

    /** Deletes the given unsent messages; one result per message. */
    fun deleteLocalMessages2(channelUrl: String, messages: List<BaseMessage>): List<Boolean>

    fun deleteAllBefore2(channelUrl: String, ts: Long): Int

    fun onPollVote(channelUrl: String, pollVoteEvent: PollVoteEvent)

    fun onPollUpdated(channelUrl: String, pollUpdateEvent: PollUpdateEvent)

    fun updateMessage(channelUrl: String, message: BaseMessage): Long
}
