package app.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

/**
 * Base of the SQLite tables of the local cache: one row per [T], written from [toContentValues]
 * and read back with [cursorToMessage]. Values always go in as selection arguments.
 */
abstract class BaseDao<T>(
    private val writer: SQLiteDatabase,
    private val reader: SQLiteDatabase
) {
    fun writableDb(): SQLiteDatabase = writer

    fun readableDb(): SQLiteDatabase = reader

    abstract fun toContentValues(content: T): ContentValues

    abstract fun cursorToMessage(cursor: Cursor): T?

    fun query(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor? = reader.query(table, columns, selection, selectionArgs, null, null, orderBy)

    fun queryGrouped(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?
    ): Cursor? = reader.query(table, columns, selection, selectionArgs, groupBy, having, null)

    /** Throws on a constraint clash, so a caller can update the existing row instead. */
    fun insert(table: String, values: ContentValues): Long = writer.insertOrThrow(table, null, values)

    fun replace(table: String, values: ContentValues): Long = writer.replaceOrThrow(table, null, values)

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.update(table, values, whereClause, whereArgs)

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.delete(table, whereClause, whereArgs)

    fun hasRows(table: String): Boolean = DatabaseUtils.queryNumEntries(reader, table) > 0
}
