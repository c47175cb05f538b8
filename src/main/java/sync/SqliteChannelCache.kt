/*
 * Reads and writes channels in a single SQLite table. Saving turns each channel into a row through
 * toContentValues, and loading rebuilds each channel from its stored bytes through
 * cursorToMessage. Bulk saves and deletes run inside one transaction on the writable database, and
 * the loader closes its cursor when it is done.
 */
package sync

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.dao.BaseDao
import app.datasource.ChannelValuesFiller
import app.datasource.SyncedRangeFilter
import app.datasource.runInTransaction
import dao.ChannelDao
import logging.LogTag
import logging.Logger

/**
 * The channel table of the local cache: one row per channel, keyed by its url, holding the
 * serialized channel and the columns the cache sorts and filters on.
 */
internal class SqliteChannelCache(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : BaseDao<BaseChannel>(writer, reader), ChannelDao {

    /**
     * Rows come back ordered by last_message_ts, newest first. A row whose blob is null or fails
     * to decode is left out, so the list can be shorter than the table.
     */
    override val allChannel: List<BaseChannel>
        get() {
            Logger.debug(LogTag.DB, ">> ChannelDaoImpl::loadAll()")
            val channels = mutableListOf<BaseChannel>()
            query(TABLE, null, null, null, "last_message_ts DESC")?.use {
                while (it.moveToNext()) {
                    cursorToMessage(it)?.let(channels::add)
                }
            }
            return channels
        }

    override fun saveChannels(channels: List<BaseChannel>): Boolean {
        Logger.debug(LogTag.DB, ">> ChannelDaoImpl::upsertAll() count: ${channels.size}")
        // An empty list returns false without opening a transaction; otherwise every channel is
        // written with replace inside one transaction.
        if (channels.isEmpty()) return false
        return writableDb().runInTransaction {
            channels.forEach { replace(TABLE, toContentValues(it)) }
            true
        }
    }

    override fun deleteChannelByUrl(channelUrls: List<String>): Int {
        Logger.debug(LogTag.DB, ">> ChannelDaoImpl::delete() count: ${channelUrls.size}")
        if (channelUrls.isEmpty()) return 0
        return writableDb().runInTransaction {
            // Each url gets its own delete, and the results are summed. An empty list returns 0
            // without opening a transaction.
            channelUrls.sumOf { delete(TABLE, "channel_url = ?", arrayOf(it)) }
        }
    }

    override fun clear() {
        Logger.debug(LogTag.DB, ">> ChannelDaoImpl::clear()")
        // Passes no where clause and no arguments, so the delete is not limited to any channel.
        delete(TABLE, null, null)
    }

    override fun toContentValues(content: BaseChannel): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("channel_url", content.url)
        contentValues.put("created_at", content.createdAt)
        (content as? GroupChannel)?.let { ChannelValuesFiller(contentValues).invoke(it) }
        contentValues.put("serialized_data", content.getPayload())
        contentValues.put("channel_type", content.getType().value)
        return contentValues
    }

    override fun cursorToMessage(cursor: Cursor): BaseChannel? {
        // A row without serialized data yields null, and the loader skips it.
        val blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data")) ?: return null
        return BaseChannel.fromBytes(blob)?.apply {
            val oldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
            // The synced range is applied only when its oldest timestamp is positive and the
            // channel is a group channel, so a stored 0 leaves the channel's range as decoded. The
            // prev-done flag counts as true only when it is exactly 1.
            if (oldest > 0 && this is GroupChannel) {
                SyncedRangeFilter(
                    oldest,
                    cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1,
                ).invoke(this)
            }
        }
    }

    private companion object {
        const val TABLE = "sendbird_channel_table"
    }
}
