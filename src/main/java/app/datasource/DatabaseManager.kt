/*
 * Opens the SQLite database once through a DatabaseHelper, then exposes a channel cache and a
 * message DAO built on its writable and readable handles. open2 and close are synchronized on the
 * instance, so concurrent callers see isOpened consistently. A second open2 while the database is
 * open returns at once. createHelper is open so a subclass can supply its own helper.
 */
package app.datasource

import android.content.Context
import android.database.SQLException
import sync.SqliteChannelCache
import app.message.send.SqliteMessageDao
import dao.ChannelDao as ChannelCache
import app.dao.MessageDao
import logging.LogTag
import logging.Logger
import handler.OpenHandler

open class DatabaseManager : Database {
    private var helper: DatabaseHelper? = null

    override var cache: ChannelCache? = null
    override var dao: MessageDao? = null

    override var isOpened: Boolean = false

    @Synchronized
    @Throws(SQLException::class)
    override fun open2(context: Context, handler: OpenHandler): Database {
        Logger.info(LogTag.DB, ">> DB::open(), isOpened: $isOpened")
        // beginOpen is paired with endOpen on both the early return and the normal path.
        handler.beginOpen()

        if (isOpened) {
            Logger.info(LogTag.DB, "++ database is already opened")
            handler.endOpen()
            return this
        }

        val helper = createHelper(context, handler)
        val db = helper.writableDatabase
        val rdb = helper.readableDatabase

        cache = SqliteChannelCache(db, rdb)
        dao = SqliteMessageDao(db, rdb)

        this.helper = helper
        isOpened = true

        handler.endOpen()
        return this
    }

    @Synchronized
    override fun close() {
        Logger.info(LogTag.DB, ">> DB::close()")
        helper?.close()
        // cache and dao keep their references after close; the next open2 replaces them.
        isOpened = false
    }

    open fun createHelper(context: Context, handler: OpenHandler): DatabaseHelper =
        DatabaseHelper(context, handler)
}
