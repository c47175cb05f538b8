/*
 * Reads and writes the local cache's messages straight from the message table: each operation
 * hands a block over the MessageDao to addDbJob2 or addDbJobForced2, together with a value of the
 * block's result type. Writes go through upsert2. The merge and auto-resend paths turn each write
 * into a MessageUpsertResult, so callers learn whether a message was inserted, updated or left
 * alone. Thread and reaction events read the stored message, apply the event and write it back
 * only when it changed.
 */
package app.datasource

import app.channel.BaseChannel
import app.chat4.SdkContext
import app.dao.BaseDao
import app.dao.MessageDao
import app.message.BaseMessage
import app.message.ReactionEvent
import app.message.SendStatus
import app.message.ThreadInfoUpdateEvent
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import logging.Logger

/**
 * The message half of the local cache: every read and write goes to the message table through
 * the database's message DAO, guarded by the caching switches of [BaseDataSource].
 */
internal class MessageDataSource(
    context: SdkContext,
    db: Database
) : BaseDataSource<MessageDao>(context, db), ChannelMessageDao {

    override fun getDatabase(): Database = db

    override fun getCacheManager(): SdkContext = context

    override fun getDao(): MessageDao? = db.dao

    /**
     * The DAO is asked for rows only when it is a BaseDao; any other MessageDao gives false.
     */
    override fun hasData(): Boolean =
        addDbJobForced2(false, false) { dao -> (dao as? BaseDao<*>)?.hasRows("sendbird_message_table") ?: false }

    override fun purge() {
        addDbJobForced2(Unit, false) { dao ->
            dao.clear()
            // vacuum2 follows clear, so it runs on the table once it is empty.
            dao.vacuum2()
        }
    }

    override fun reset() {
        clearDb()
    }

    override fun hasChannels(): Boolean = hasData()

    /** No messages are held in memory: the table is the cache. */
    override fun clearMemoryCache() {
        Logger.dev("MessageDataSource::clearMemoryCache()")
    }

    override fun clearDb(): Boolean = addDbJobForced2(true, true) { dao ->
        dao.clear()
        true
    }

    /**
     * Counts all of the channel's messages, whatever their sending status, less the offset,
     * floored at zero: 10 stored with an offset of 3 give 7, and with an offset of 15 give 0.
     */
    override fun countMessages(channelUrl: String, messageOffset: Long): Int =
        addDbJob2(0) { dao -> maxOf(0, dao.count2(channelUrl, null) - messageOffset.toInt()) }

    override fun getSendingStatusCounts(channelUrls: List<String>, sendingStatus: SendStatus?): Pair<Int, Long> =
        addDbJobForced2(0 to 0L, false) { dao -> dao.deleteAllInChannels(channelUrls, sendingStatus) }

    override fun countByStatus(channelUrl: String, sendingStatus: SendStatus): Int =
        addDbJob2(0) { dao -> dao.count2(channelUrl, sendingStatus) }

    override fun getPendingMessages(): List<BaseMessage> =
        addDbJob2(emptyList()) { dao -> dao.deleteInvalidAndLoadPending() }

    override fun saveMessage(message: BaseMessage) {
        addDbJob2(Unit) { dao -> dao.upsert2(message.channelUrl, message) }
    }

    override fun mergeMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Pair<Boolean, List<MessageUpsertResult>> {
        // An empty list, or a channel not enabled for messages, skips the table: the flag is false
        // and every message comes back as NOTHING with no old copy.
        if (messages.isEmpty() || !channel.isEnabledForMessages()) {
            return false to messages.map { MessageUpsertResult(null, it, MessageUpsertResult.ChangeType.NOTHING) }
        }
        return addDbJob2(false to emptyList()) { dao ->
            val results = messages.map { message ->
                val old = if (message.messageId > 0) dao.getMessage2(channel.url, message.messageId) else null
                val written = dao.upsert2(channel.url, message) >= 0
                // The old copy is looked up only for a positive message id, so a message with id 0
                // counts as INSERTED once written; a negative upsert2 result means not written.
                val type = when {
                    !written -> MessageUpsertResult.ChangeType.NOTHING
                    old == null -> MessageUpsertResult.ChangeType.INSERTED
                    else -> MessageUpsertResult.ChangeType.UPDATED
                }
                MessageUpsertResult(old, message, type)
            }
            // The flag is true when at least one message was inserted or updated; for example, one
            // written and one not gives true.
            results.any { it.type != MessageUpsertResult.ChangeType.NOTHING } to results
        }
    }

    override fun prepareAutoResend(autoResendMessages: List<BaseMessage>): List<MessageUpsertResult> =
        addDbJob2(emptyList()) { dao ->
            autoResendMessages.map { message ->
                message.autoResendRegistered = true
                // autoResendRegistered is set before the upsert, so the stored copy carries it;
                // these results hold no old copy and are UPDATED even for a row not stored before.
                val written = dao.upsert2(message.channelUrl, message) >= 0
                MessageUpsertResult(
                    null,
                    message,
                    if (written) MessageUpsertResult.ChangeType.UPDATED else MessageUpsertResult.ChangeType.NOTHING
                )
            }
        }

    override fun upsertChannel(url: String, event: PollUpdateEvent) {
        addDbJob2(Unit) { dao -> dao.onPollUpdated(url, event) }
    }

    override fun upsertMessage(url: String, event: PollVoteEvent) {
        addDbJob2(Unit) { dao -> dao.onPollVote(url, event) }
    }

    /**
     * Gives null when the target message isn't stored or the event changed nothing; only a changed
     * message is written back and returned.
     */
    override fun applyMessageEvent(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage? =
        addDbJob2(null) { dao ->
            dao.getMessage2(channelUrl, event.targetMessageId)
                ?.takeIf { it.applyThreadInfoUpdateEvent(event) }
                ?.also { dao.upsert2(channelUrl, it) }
        }

    /**
     * Works as applyMessageEvent does, with the event's messageId as the target.
     */
    override fun applyReactionEvent(channelUrl: String, event: ReactionEvent): BaseMessage? =
        addDbJob2(null) { dao ->
            dao.getMessage2(channelUrl, event.messageId)
                ?.takeIf { it.applyReactionEvent(event) }
                ?.also { dao.upsert2(channelUrl, it) }
        }

    override fun deleteMessages(channelUrl: String, messageIds: List<Long>): Int =
        addDbJob2(0) { dao -> dao.deleteByIds(channelUrl, messageIds) }

    /** Removes an unsent message (matched by its request id) from the table. */
    override fun removeMessage(message: BaseMessage): Boolean =
        addDbJob2(false) { dao -> dao.deleteLocalMessages2(message.channelUrl, listOf(message)).any { it } }
}
