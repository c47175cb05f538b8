/*
 * Keeps messages in one SQLite table whose plain columns (channel URL, ids, request id, status,
 * timestamps, thread and poll fields) serve filtering, while the whole message sits in a
 * serialized blob that is the only thing read back. Writes go through upsert2: it first removes
 * unsent rows that share the request id, then inserts, and on a constraint failure updates only if
 * the stored copy is not newer. After that it refreshes the parent copy held by thread replies.
 * Multi-step operations wrap their loops in runInTransaction, and the poll and pending-message
 * handlers re-enter upsert2 from inside that block.
 */
package app.message.send

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.MessageSenderType
import app.channel.withChannelType
import app.dao.BaseDao
import app.dao.MessageDao
import app.datasource.retentionMillis
import app.datasource.ChannelValuesFiller
import app.datasource.SyncedRangeFilter
import app.datasource.runInTransaction
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.SendStatus
import app.message.UserMessage
import app.poll.PollUpdateEvent
import app.poll.PollVoteEvent
import app.sync2.SyncKeys
import exception.SendbirdException
import logging.LogTag
import logging.Logger

internal class SqliteMessageDao(
    writeDb: SQLiteDatabase, readDb: SQLiteDatabase
) : BaseDao<BaseMessage>(writeDb, readDb), MessageDao {

    /**
     * Looks up one row by channel URL and message id and rebuilds it from its blob; an empty
     * result or a null cursor gives null.
     */
    override fun getMessage2(channelUrl: String, messageId: Long): BaseMessage? {
        Logger.debug(LogTag.DB, ">> MessageDaoImpl::getMessage()")
        return query(
            "sendbird_message_table",
            SyncKeys.serializedKeys,
            "channel_url = ? AND message_id = ?",
            arrayOf(channelUrl, messageId.toString()), null
        )?.use {
            if (it.moveToFirst()) cursorToMessage(it) else null
        }
    }

    override fun upsertAll2(channelUrl: String, messages: List<BaseMessage>): Boolean {
        // An empty list returns false without opening a transaction; otherwise the result is true
        // once every message has gone through upsert2.
        if (messages.isEmpty()) return false
        Logger.debug(LogTag.DB, ">> MessageDaoImpl::upsertAll() count: ${messages.size}")
        return writableDb().runInTransaction {
            messages.forEach { upsert2(channelUrl, it) }
            true
        }
    }

    /**
     * Returns the new row id when the insert succeeds, or the count of updated rows when the row
     * already existed; -1 stays only if neither path set a value.
     */
    override fun upsert2(channelUrl: String, message: BaseMessage): Long {
        Logger.debug(
            LogTag.DB,
            ">> MessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]"
        )

        val contentValues: ContentValues = toContentValues(message)

        // Removing unsent rows with the same request id first lets a pending or failed local copy
        // be replaced by the server copy instead of sitting beside it.
        return writableDb().runInTransaction {
            // Remove unsent rows with the same request id before inserting.
            existsUnsent(channelUrl, message)
            var result: Long = -1
            try {
                // A clash on the table's unique key raises SQLiteConstraintException, which sends
                // the same message to updateMessage and its older-copy check.
                result = insert("sendbird_message_table", contentValues)
            } catch (e: SQLiteConstraintException) {
                // The row already exists, so update it instead.
                result = updateMessage(
                    channelUrl,
                    message
                )
            }
            // Replies keep a copy of their parent, so a parent with thread replies triggers a pass
            // over its children to refresh that copy.
            if (result != -1L && message.hasThreadReplies()) {
                updateChildParents(message.channelUrl, message)
            }
            result
        }
    }

    override fun count2(channelUrl: String, sendingStatus: SendStatus?): Int {
        Logger.debug(
            LogTag.DB,
            ">> MessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus"
        )
        // A null status counts every row of the channel; otherwise only rows whose sending_status
        // matches the status value are counted.
        val (where, args) = if (sendingStatus == null) {
            "channel_url = ?" to arrayOf(channelUrl)
        } else {
            "channel_url = ? AND sending_status = ?" to arrayOf(channelUrl, sendingStatus.value)
        }
        // The count is the cursor's row count, and a null cursor counts as 0.
        return queryGrouped("sendbird_message_table", null, where, args, null, null)?.use {
            it.count.also { count ->
                Logger.debug(LogTag.DB, ">> MessageDaoImpl::count(). count: $count")
            }
        } ?: 0
    }

    /**
     * Sums deleted row counts and freed blob bytes over all channels within one transaction, so
     * the first value is the total of rows and the second the total of bytes.
     */
    override fun deleteAllInChannels(
        channelUrls: List<String>,
        sendingStatus: SendStatus?
    ): Pair<Int, Long> {
        Logger.debug(
            LogTag.DB,
            ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus"
        )
        return writableDb().runInTransaction {
            var deletedCount: Int = 0
            var deletedSize: Long = 0
            for (url in channelUrls) {
                val deleted: Pair<Int, Long> = deleteAndSumSizes(url, sendingStatus)
                deletedCount += deleted.first
                deletedSize += deleted.second
            }

            deletedCount to deletedSize
        }
    }

    /**
     * The byte total is measured only when a status is given. For a null status every row of the
     * channel is deleted and 0 bytes are reported, so three deleted rows give (3, 0).
     */
    private fun deleteAndSumSizes(channelUrl: String, sendingStatus: SendStatus?): Pair<Int, Long> {
        Logger.debug(
            LogTag.DB,
            ">> MessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus"
        )
        var size = 0L
        val (whereClause, args) = if (sendingStatus == null) {
            "channel_url = ?" to arrayOf(channelUrl)
        } else {
            // Reads the blobs of the matching rows before the delete, because they cannot be read
            // once they are gone. For example, blobs of 100 and 250 bytes give a size of 350.
            buildQueryBuilder(channelUrl, sendingStatus).query(
                readableDb(),
                SyncKeys.serializedKeys, null, null, null, null, null
            )?.use {
                // An empty cursor already reports after-last, so the loop below is skipped;
                // otherwise the cursor moves from before the first row onto the first row.
                if (!it.isAfterLast) it.moveToFirst()
                while (!it.isAfterLast) {
                    size +=
                        it.getBlob(it.getColumnIndexOrThrow("serialized_data")).size
                    it.moveToNext()
                }
            }
            "channel_url = ? AND sending_status = ?" to arrayOf(
                channelUrl,
                sendingStatus.value
            )
        }

        val deleted = delete("sendbird_message_table", whereClause, args)
        return deleted to size
    }

    override fun clear() {
        Logger.debug(LogTag.DB, ">> MessageDaoImpl::clear()")
        // Null selection and arguments delete every row in the table, whatever its channel.
        delete("sendbird_message_table", null, null)
    }

    override fun vacuum2() {
        Logger.debug(LogTag.DB, ">> MessageDaoImpl::vacuum()")
        // SQLite cannot run VACUUM inside an open transaction, so this must not be called from
        // within a runInTransaction block.
        writableDb().execSQL("VACUUM")
    }

    override fun deleteByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.debug(
            LogTag.DB,
            ">> MessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}"
        )
        // An empty id list returns 0 without opening a transaction.
        if (messageIds.isEmpty()) {
            return 0
        }

        // Runs one delete per id and adds up the affected rows; ids that are not stored add 0.
        return writableDb().runInTransaction {
            var totalAffectedRows = 0
            for (messageId in messageIds) {
                val affectedRows = delete(
                    "sendbird_message_table",
                    "channel_url = ? AND message_id = ?",
                    arrayOf(channelUrl, messageId.toString())
                )
                Logger.debug(LogTag.DB, "deleteAllByIds(). [$messageId] affectedRows : $affectedRows")
                totalAffectedRows += affectedRows
            }
            totalAffectedRows
        }
    }

    override fun loadFailedMessages(): List<BaseMessage> {
        Logger.debug(LogTag.DB, "loadAllFailedMessages")
        // A null channel URL means the filter is on status alone, across all channels, oldest
        // first; the limit of -1 means no LIMIT clause.
        val queryBuilder = buildQueryBuilder(null, SendStatus.FAILED)
        return queryMessages(queryBuilder, "created_at ASC", -1)
    }

    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger.debug(LogTag.DB, "loadAllPendingMessages")
        val queryBuilder = buildQueryBuilder(null, SendStatus.PENDING)
        return queryMessages(queryBuilder, "created_at ASC", -1)
    }

    /**
     * Pending rows are rewritten as FAILED rather than deleted. Rows not registered for
     * auto-resend fail with an ack-timeout error code, and registered rows older than the
     * retention window fail and lose their registration. The list returned is whatever is still
     * pending afterwards.
     */
    override fun deleteInvalidAndLoadPending(): List<BaseMessage> {
        Logger.debug(LogTag.DB, "deleteInvalidAndLoadAllPendingMessages")

        return writableDb().runInTransaction {

            loadAllPendingMessages().run {
                // A message counts as expired when its createdAt is below now minus
                // retentionMillis; one created a millisecond before that threshold is marked
                // FAILED.
                val threshold = System.currentTimeMillis() - retentionMillis
                for (msg in this) {
                    if (!msg.autoResendRegistered) {
                        // The change is applied to a clone, and upsert2 then replaces the stored
                        // unsent row through its request-id cleanup, because the old row is still
                        // pending and not SUCCEEDED.
                        BaseMessage.clone(msg)?.apply {
                            sendingStatus = SendStatus.FAILED
                            errorCode = SendbirdException.ERR_ACK_TIMEOUT
                            upsert2(msg.channelUrl, this)
                        }
                        // Skips the age check, since this message has already been marked failed.
                        continue
                    }
                    if (msg.createdAt < threshold) {
                        BaseMessage.clone(msg)?.apply {
                            sendingStatus = SendStatus.FAILED
                            autoResendRegistered = false
                            upsert2(msg.channelUrl, this)
                        }
                    }
                }
            }

            // Reloads the pending messages after the rewrites, so the result holds only registered
            // messages inside the retention window.
            loadAllPendingMessages()
        }
    }

    /**
     * Each element of the result tells whether an unsent row with that message's request id was
     * removed; rows already SUCCEEDED are never touched here.
     */
    override fun deleteLocalMessages2(
        channelUrl: String,
        messages: List<BaseMessage>
    ): List<Boolean> {
        Logger.debug(LogTag.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return writableDb().runInTransaction {
            messages.map {
                existsUnsent(channelUrl, it)
            }
        }
    }

    override fun deleteAllBefore2(channelUrl: String, ts: Long): Int {
        Logger.debug(LogTag.DB, "deleteAllBefore in channel: $channelUrl, ts: $ts")
        // The bound is inclusive, so a row created exactly at ts is removed too.
        val affectedRows = delete(
            "sendbird_message_table",
            "channel_url = ? AND created_at <= ?",
            arrayOf(channelUrl, ts.toString())
        )
        Logger.debug(LogTag.DB, "deleteAllBefore(). affectedRows: $affectedRows")
        return affectedRows
    }

    override fun onPollVote(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        writableDb().runInTransaction {
            // A missing message or a non-user message ends the transaction block without writing
            // anything.
            val message: BaseMessage = getMessage2(channelUrl, pollVoteEvent.messageId) ?: return@runInTransaction
            if (message !is UserMessage) return@runInTransaction
            // The vote is applied to the loaded copy in memory. Because updateMessage accepts an
            // equal updated_at, the rewrite still succeeds when the vote leaves that timestamp
            // unchanged.
            message.pollOrNull?.applyVote(pollVoteEvent)
            upsert2(channelUrl, message)
        }
    }

    override fun onPollUpdated(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        writableDb().runInTransaction {
            val message: BaseMessage = getMessage2(channelUrl, pollUpdateEvent.messageId) ?: return@runInTransaction
            if (message !is UserMessage) return@runInTransaction
            message.pollOrNull?.applyUpdate(pollUpdateEvent)
            upsert2(channelUrl, message)
        }
    }

    override fun updateMessage(channelUrl: String, message: BaseMessage): Long {
        val contentValues = toContentValues(message)
        // The updated_at guard keeps newer data from being overwritten. If the stored value is
        // 200, an incoming copy with 150 updates 0 rows, while one with 200 or 250 updates the
        // row.
        val updatedRows = update(
            "sendbird_message_table",
            contentValues,
            "channel_url = ? AND updated_at <= ? AND message_id = ?",
            arrayOf(channelUrl, message.updatedAt.toString(), message.messageId.toString())
        )

        return updatedRows.toLong()
    }

    private fun updateChildParents(channelUrl: String, parent: BaseMessage) {
        Logger.debug(
            LogTag.DB,
            "updateParentMessageInChildMessage, channelUrl: $channelUrl, parent messageId: ${parent.messageId}"
        )
        // Every stored reply in the channel whose parent_message_id equals the parent's id is
        // rebuilt, gets the new parent copy, and is written back through updateMessage's
        // older-copy check.
        query(
            "sendbird_message_table", SyncKeys.serializedKeys,
            "channel_url = ? AND parent_message_id = ?",
            arrayOf(channelUrl, parent.messageId.toString()),
            null
        )?.use {
            if (!it.isAfterLast) it.moveToFirst()
            while (!it.isAfterLast) {
                cursorToMessage(it)?.also { msg ->
                    msg.applyParentMessage(parent)
                    updateMessage(channelUrl, msg)
                }
                it.moveToNext()
            }
        }
    }

    /**
     * A negative limit passes null to the query, so all matching rows come back; rows whose blob
     * cannot be rebuilt are skipped.
     */
    private fun queryMessages(
        queryBuilder: SQLiteQueryBuilder,
        order: String?,
        limit: Int
    ): MutableList<BaseMessage> {
        Logger.debug(
            LogTag.DB,
            "loadMessage(), query builder: $queryBuilder, order: $order, limit: $limit"
        )
        val messages = mutableListOf<BaseMessage>()
        queryBuilder.query(
            readableDb(),
            SyncKeys.serializedKeys,
            null, null, null, null,
            order,
            if (limit >= 0) limit.toString() else null
        )?.use {
            if (!it.isAfterLast) it.moveToFirst()
            while (!it.isAfterLast) {
                cursorToMessage(it)?.also { msg -> messages.add(msg) }
                it.moveToNext()
            }
        }
        Logger.debug(LogTag.DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    /**
     * Deletes every row in the channel that has this request id and a status other than SUCCEEDED,
     * and is true when at least one row went; a row already marked SUCCEEDED with the same request
     * id is kept.
     */
    private fun existsUnsent(channelUrl: String, message: BaseMessage): Boolean {
        val affectedRow = delete(
            "sendbird_message_table", "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
            arrayOf(channelUrl, message.requestId, SendStatus.SUCCEEDED.value)
        )
        return affectedRow >= 1
    }

    override fun toContentValues(content: BaseMessage): ContentValues {
        val contentValues = ContentValues()
        when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                (content as BaseChannel).run {

                    withChannelType(ChannelValuesFiller(contentValues))

                    // serialized data
                    contentValues.put("serialized_data", serializedData)

                    contentValues.put("channel_type", channelType.value)
                }
            }

            // Fills the columns used for filtering and ordering; cursorToMessage reads back only
            // serialized_data, so these columns must stay in step with the blob on every write.
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                content.run {
                    // BaseMessage fields
                    contentValues.put("channel_url", channelUrl)
                    contentValues.put("channel_type", channelType.value)
                    contentValues.put("message_id", messageId)
                    contentValues.put("request_id", requestId)
                    contentValues.put("created_at", createdAt)
                    contentValues.put("updated_at", updatedAt)
                    contentValues.put("sending_status", sendingStatus.value)
                    contentValues.put("custom_type", customType)

                    // A message without a sender is stored with an empty sender id rather than
                    // null.
                    contentValues.put("sender_user_id", sender?.userId ?: "")

                    // User, file and admin messages get their sender-type value, and any other
                    // subclass gets an empty string.
                    contentValues.put(
                        "message_type", when (this) {
                            is UserMessage -> MessageSenderType.USER.value
                            is FileMessage -> MessageSenderType.FILE.value
                            is AdminMessage -> MessageSenderType.ADMIN.value
                            else -> ""
                        }
                    )

                    contentValues.put("parent_message_id", parentMessageId)
                    contentValues.put("is_reply_to_channel", isReplyToChannel)

                    // Only user messages can carry a poll, so every other type, and a user message
                    // without a poll, stores 0 as its poll id.
                    if (this is UserMessage) {
                        contentValues.put("poll_id", pollOrNull?.id ?: 0L)
                    } else {
                        contentValues.put("poll_id", 0)
                    }

                    // serialized data
                    contentValues.put("serialized_data", serialize())

                    // extra fields
                    contentValues.put("auto_resend_registered", autoResendRegistered)
                }
            } else -> Unit
        }
        return contentValues
    }

    override fun cursorToMessage(cursor: Cursor): BaseMessage? {
        // The serialized_data column must be among the queried columns, or getColumnIndexOrThrow
        // raises an exception.
        val blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        var result: BaseMessage? = null
        when (BaseMessage::class) {
            BaseChannel::class, GroupChannel::class, FeedChannel::class -> {
                BaseChannel.deserialize(blob)?.apply {
                    val oldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    if (oldest > 0) {
                        withChannelType(
                            SyncedRangeFilter(
                                oldest,
                                cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1,
                            )
                        )
                    }

                    result = this as? BaseMessage
                }
            }

            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                // The message is rebuilt only from the blob; the plain columns are not read back.
                result = BaseMessage.fromSerializedData(blob)
            }
        }
        return result
    }

    /**
     * appendWhereEscapeString writes each value as a quoted SQL literal, giving sending_status =
     * <quoted status> and, when a URL is given, AND channel_url = <quoted url>. A null URL leaves
     * the filter on status alone.
     */
    private fun buildQueryBuilder(
        channelUrl: String?, sendingStatus: SendStatus
    ): SQLiteQueryBuilder = SQLiteQueryBuilder().apply {
        tables = "sendbird_message_table"
        appendWhere("sending_status = ")
        appendWhereEscapeString(sendingStatus.value)
        if (channelUrl != null) {
            appendWhere(" AND ")
            appendWhere("channel_url = ")
            appendWhereEscapeString(channelUrl)
        }
    }
}
