/*
 * Declares the storage contract for channels and their messages. It covers checking whether data
 * exists, clearing memory and database, counting messages by offset or sending status, and reading
 * pending messages. It also covers saving, merging and auto-resend preparation, applying poll,
 * thread and reaction events, and deleting.
 */
package app.datasource

import app.channel.BaseChannel
import app.message.BaseMessage
import app.message.ReactionEvent
import app.message.SendStatus
import app.message.ThreadInfoUpdateEvent
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent

interface ChannelMessageDao {
    fun hasData(): Boolean
    fun purge()
    fun reset()
    fun hasChannels(): Boolean
    fun clearMemoryCache()
    fun clearDb(): Boolean

    fun countMessages(channelUrl: String, messageOffset: Long): Int
    /**
     * The nullable sendingStatus lets a caller pass no status; the result pairs an Int with a
     * Long.
     */
    fun getSendingStatusCounts(channelUrls: List<String>, sendingStatus: SendStatus?): Pair<Int, Long>
    fun countByStatus(channelUrl: String, sendingStatus: SendStatus): Int

    fun getPendingMessages(): List<BaseMessage>

    fun saveMessage(message: BaseMessage)
    /**
     * The result pairs a Boolean flag with one upsert result per affected message.
     */
    fun mergeMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Pair<Boolean, List<MessageUpsertResult>>
    fun prepareAutoResend(autoResendMessages: List<BaseMessage>): List<MessageUpsertResult>

    fun upsertChannel(url: String, event: PollUpdateEvent)
    fun upsertMessage(url: String, event: PollVoteEvent)
    /**
     * The nullable return allows null when no message is produced for the event.
     */
    fun applyMessageEvent(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage?
    fun applyReactionEvent(channelUrl: String, event: ReactionEvent): BaseMessage?

    fun deleteMessages(channelUrl: String, messageIds: List<Long>): Int
    fun removeMessage(message: BaseMessage): Boolean
}
