/*
 * Stores Feedback rows in the feedback table through hand-written SQL: writes run as compiled
 * INSERT OR REPLACE statements inside transactions, and reads come from a limit/offset
 * PagingSource whose cursor rows are mapped back by column name. The paging source watches the
 * feedback table, so any write, clearAll included, invalidates it and Paging then loads a fresh
 * one.
 */
package app.news.db

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zenvozo.people.api.data.models.Feedback
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FeedbackDao over PeopleDatabase, as Room's annotation processor would write it (this build runs
 * none): the feedback table of PeopleDatabase_Impl, the reply stored in its reply_ columns and the
 * date as epoch milliseconds.
 */
class FeedbackDaoImpl(private val __db: RoomDatabase) : FeedbackDao {

    /**
     * A row that conflicts on a unique key replaces the stored one rather than failing, per
     * SQLite's OR REPLACE.
     */
    override suspend fun insert(feedback: Feedback) = __db.withTransaction { insertRow(feedback) }

    /**
     * One transaction covers the whole list, so a failing row rolls back the rows before it; an
     * empty list writes nothing.
     */
    override suspend fun insertAll(feedback: List<Feedback>) = __db.withTransaction { feedback.forEach { insertRow(it) } }

    override suspend fun clearAll() = __db.withTransaction {
        __db.compileStatement("DELETE from feedback").executeUpdateDelete()
        // Ends the block in Unit so the deleted-row count is not returned.
        Unit
    }

    /**
     * In ascending order SQLite puts rows with a NULL date first.
     */
    override fun pagingSource(): PagingSource<Int, Feedback> =
        RoomPagingSource(__db, "SELECT * FROM feedback ORDER BY date ASC", arrayOf("feedback"), ::readFeedback)

    private fun insertRow(entity: Feedback) {
        val statement = __db.compileStatement(
            "INSERT OR REPLACE INTO `feedback` (`commentID`,`ratingType`,`comment`,`reason`,`diamondID`,`description`,`price`,`date`,`fromAccountID`,`aboutAccountID`,`companyName`,`amountOverDue`,`daysDue`,`reply_message`,`reply_accountID`,`reply_companyName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        statement.bindLong(1, entity.commentID.toLong())
        statement.bindText(2, entity.ratingType)
        statement.bindText(3, entity.comment)
        statement.bindText(4, entity.reason)
        statement.bindLongOrNull(5, entity.diamondID?.toLong())
        statement.bindText(6, entity.description)
        if (entity.price == null) statement.bindNull(7) else statement.bindDouble(7, entity.price)
        statement.bindLongOrNull(8, entity.date?.time)
        statement.bindLongOrNull(9, entity.fromAccountID)
        statement.bindLongOrNull(10, entity.aboutAccountID)
        statement.bindText(11, entity.companyName)
        if (entity.amountOverDue == null) statement.bindNull(12) else statement.bindDouble(12, entity.amountOverDue)
        statement.bindLongOrNull(13, entity.daysDue?.toLong())
        // A null reply leaves all three reply columns NULL.
        statement.bindText(14, entity.reply?.message)
        statement.bindLongOrNull(15, entity.reply?.accountID)
        statement.bindText(16, entity.reply?.companyName)
        statement.executeInsert()
    }

    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun SupportSQLiteStatement.bindLongOrNull(index: Int, value: Long?) =
        if (value == null) bindNull(index) else bindLong(index, value)

    private fun readFeedback(cursor: Cursor): Feedback {
        fun text(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun long(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
        fun double(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getDouble(it) }
        // A reply is rebuilt only if at least one reply column is non-NULL: message NULL, account
        // 5, company NULL gives Reply(null, 5, null), while a stored reply with all three fields
        // null reads back as no reply.
        val reply = if (text("reply_message") == null && long("reply_accountID") == null && text("reply_companyName") == null) null
        else Feedback.Reply(text("reply_message"), long("reply_accountID"), text("reply_companyName"))
        return Feedback(
            commentID = long("commentID")!!.toInt(),
            ratingType = text("ratingType"),
            comment = text("comment"),
            reason = text("reason"),
            diamondID = long("diamondID")?.toInt(),
            description = text("description"),
            price = double("price"),
            date = long("date")?.let { Date(it) },
            fromAccountID = long("fromAccountID"),
            aboutAccountID = long("aboutAccountID"),
            companyName = text("companyName"),
            amountOverDue = double("amountOverDue"),
            daysDue = long("daysDue")?.toInt(),
            reply = reply,
        )
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/**
 * A limit/offset PagingSource over a Room query, as room-paging's LimitOffsetPagingSource (not
 * served here): pages by offset, and is invalidated when one of its tables changes.
 */
internal class RoomPagingSource<T : Any>(
    private val db: RoomDatabase,
    private val sql: String,
    tables: Array<String>,
    private val read: (Cursor) -> T,
) : PagingSource<Int, T>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        db.invalidationTracker.addObserver(observer)
        // The observer is removed once the source is invalid, so a retired source does not stay
        // registered with the tracker.
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = withContext(Dispatchers.IO) {
        // Room's tracker notices the writes of other connections only when asked.
        db.invalidationTracker.refreshVersionsSync()
        // The refresh above may just have invalidated this source; returning Invalid makes Paging
        // build a new one instead of serving stale rows.
        if (invalid) return@withContext LoadResult.Invalid()
        val key = params.key ?: 0
        // A prepend loads the rows just before key without crossing 0: key 50 and loadSize 30 give
        // offset 20 and limit 30, key 20 gives offset 0 and limit 20. Refresh and append read
        // loadSize rows from key, or from 0 when no key is given.
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        // The query runs as a subquery so its ORDER BY is kept, with limit and offset bound as
        // arguments.
        val items = db.query(SimpleSQLiteQuery("SELECT * FROM ( $sql ) LIMIT ? OFFSET ?", arrayOf(limit, offset))).use { cursor ->
            buildList { while (cursor.moveToNext()) add(read(cursor)) }
        }
        // prevKey is the offset itself, from which a prepend counts back; nextKey is null once
        // fewer rows than loadSize come back, e.g. offset 30, loadSize 30 and 12 rows end the
        // list.
        LoadResult.Page(
            data = items,
            prevKey = if (offset == 0) null else offset,
            nextKey = if (items.size < params.loadSize) null else offset + items.size,
        )
    }

    /**
     * Centers the reload on the anchor: anchor 100 and initialLoadSize 30 give key 85, clamped at
     * 0; no anchor gives null, which load treats as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
