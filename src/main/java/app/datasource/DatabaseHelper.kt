/*
 * Wraps SQLiteOpenHelper so that the database name and version come from the OpenHandler. Each
 * lifecycle callback logs and then forwards to the handler before doing its own work. onCreate
 * builds two tables: the channel table, keyed by channel URL, and the message table, keyed by
 * channel URL, message id and request id together. onUpgrade rebuilds both tables through
 * createTables only when the old version is below 4005, which also clears the channel sync keys in
 * preferences. Write-ahead logging is switched off in onConfigure.
 */
package app.datasource

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.prefs.LocalCachePrefs
import logging.LogTag
import logging.Logger
import handler.OpenHandler

/**
 * The application context is used, so the helper never holds an Activity; the null factory means
 * default cursors.
 */
open class DatabaseHelper(
    context: Context,
    private val handler: OpenHandler
) : SQLiteOpenHelper(
    context.applicationContext,
    handler.databaseName,
    null,
    handler.version
) {
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.info(LogTag.DB, ">> SendbirdDataBaseHelper::onConfigure()")
        // onConfigure runs before onCreate, onUpgrade and onOpen, so the rollback journal is in
        // place before any schema work.
        db.disableWriteAheadLogging()
    }

    override fun onCreate(db: SQLiteDatabase) {
        Logger.info(LogTag.DB, ">> SendbirdDataBaseHelper::onCreate()")
        // Called before the CREATE statements, so the tables do not exist yet at this point.
        handler.onCreate()
        // Flags are INTEGER 0 or 1, matching what ChannelValuesFiller writes, and the synced_range
        // columns hold the message chunk bounds.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY" +
                    ", created_at INTEGER" +
                    ", channel_type TEXT" +
                    ", has_last_message INTEGER DEFAULT 0" +
                    ", is_frozen INTEGER DEFAULT 0" +
                    ", is_super INTEGER DEFAULT 0" +
                    ", is_broadcast INTEGER DEFAULT 0" +
                    ", is_exclusive INTEGER DEFAULT 0" +
                    ", is_public INTEGER DEFAULT 0" +
                    ", custom_type TEXT" +
                    ", member_count INTEGER" +
                    ", member_state TEXT" +
                    ", channel_name TEXT" +
                    ", last_message_ts INTEGER" +
                    ", synced_range_oldest INTEGER" +
                    ", synced_range_latest INTEGER" +
                    ", synced_range_prev_done INTEGER DEFAULT 0" +
                    ", serialized_data BLOB" +
                    ")"
        )
        // The composite key lets one message id appear under different request ids or channels; an
        // insert without created_at fails, and sending_status defaults to 'none'.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
                    "channel_url TEXT" +
                    ", channel_type TEXT" +
                    ", message_id INTEGER" +
                    ", request_id INTEGER" +
                    ", created_at INTEGER NOT NULL" +
                    ", updated_at INTEGER DEFAULT 0" +
                    ", sending_status TEXT DEFAULT 'none'" +
                    ", custom_type TEXT" +
                    ", sender_user_id TEXT" +
                    ", message_type TEXT" +
                    ", parent_message_id INTEGER DEFAULT 0" +
                    ", is_reply_to_channel INTEGER DEFAULT 0" +
                    ", poll_id INTEGER DEFAULT 0" +
                    ", serialized_data BLOB" +
                    ", auto_resend_registered INTEGER DEFAULT 0" +
                    ", PRIMARY KEY (channel_url, message_id, request_id)" +
                    ")"
        )
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.info(LogTag.DB, ">> SendbirdDataBaseHelper::onOpen()")
        // Runs on every open, after onCreate or onUpgrade whenever those apply.
        handler.onOpen()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.info(
            LogTag.DB,
            ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion"
        )
        // The handler hears about every upgrade, including ones that leave the tables untouched.
        handler.onUpgrade(oldVersion, newVersion)

        // Schemas older than 4005 are rebuilt from scratch
        if (oldVersion < 4005) {
            // Example: upgrading from 4004 drops and recreates both tables, while upgrading from
            // 4005 upward changes no schema here.
            createTables(db)
        }
    }

    /**
     * Every cached channel and message is lost. When called from onUpgrade, these statements run
     * inside the transaction SQLiteOpenHelper opens for upgrades.
     */
    fun createTables(db: SQLiteDatabase) {
        // Drop & Recreate tables
        db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
        // Same definition as in onCreate; the two must stay identical or fresh installs and
        // upgraded installs would differ.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY" +
                    ", created_at INTEGER" +
                    ", channel_type TEXT" +
                    ", has_last_message INTEGER DEFAULT 0" +
                    ", is_frozen INTEGER DEFAULT 0" +
                    ", is_super INTEGER DEFAULT 0" +
                    ", is_broadcast INTEGER DEFAULT 0" +
                    ", is_exclusive INTEGER DEFAULT 0" +
                    ", is_public INTEGER DEFAULT 0" +
                    ", custom_type TEXT" +
                    ", member_count INTEGER" +
                    ", member_state TEXT" +
                    ", channel_name TEXT" +
                    ", last_message_ts INTEGER" +
                    ", synced_range_oldest INTEGER" +
                    ", synced_range_latest INTEGER" +
                    ", synced_range_prev_done INTEGER DEFAULT 0" +
                    ", serialized_data BLOB" +
                    ")"
        )

        // DROP IF EXISTS tolerates a missing table, so a partial schema is rebuilt as well.
        db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
                    "channel_url TEXT" +
                    ", channel_type TEXT" +
                    ", message_id INTEGER" +
                    ", request_id INTEGER" +
                    ", created_at INTEGER NOT NULL" +
                    ", updated_at INTEGER DEFAULT 0" +
                    ", sending_status TEXT DEFAULT 'none'" +
                    ", custom_type TEXT" +
                    ", sender_user_id TEXT" +
                    ", message_type TEXT" +
                    ", parent_message_id INTEGER DEFAULT 0" +
                    ", is_reply_to_channel INTEGER DEFAULT 0" +
                    ", poll_id INTEGER DEFAULT 0" +
                    ", serialized_data BLOB" +
                    ", auto_resend_registered INTEGER DEFAULT 0" +
                    ", PRIMARY KEY (channel_url, message_id, request_id)" +
                    ")"
        )

        // Clear ranges
        LocalCachePrefs.clearChannelSyncKeys()
    }
}
