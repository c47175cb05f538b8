/*
 * Runs the keys table's read, delete and insert by label as raw SQL on the given database, each
 * wrapped in withTransaction; hasMore travels as 1 or 0 between insert and getByLabel.
 */
package app.news.db

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery

/** RemoteKeyDao over PeopleDatabase, as Room's annotation processor would write it (this build runs none). */
class RemoteKeysDaoImpl(private val __db: RoomDatabase) : RemoteKeyDao {

    override suspend fun getByLabel(label: String): RemoteKey = __db.withTransaction {
        // The cursor is closed by use; when no row has the label, check throws
        // IllegalStateException instead of returning null.
        __db.query(SimpleSQLiteQuery("SELECT * FROM keys WHERE label = ?", arrayOf(label))).use { cursor ->
            check(cursor.moveToFirst()) { "Query returned empty result set: SELECT * FROM keys WHERE label = ?" }
            RemoteKey(
                cursor.getString(cursor.getColumnIndexOrThrow("label")),
                cursor.getInt(cursor.getColumnIndexOrThrow("pageNumber")),
                cursor.getInt(cursor.getColumnIndexOrThrow("hasMore")) != 0
            )
        }
    }

    override suspend fun deleteByLabel(label: String) = __db.withTransaction {
        __db.compileStatement("DELETE from keys WHERE label = ?").run {
            bindString(1, label)
            executeUpdateDelete()
        }
        // Returns Unit so the block matches the interface, dropping the deleted-row count.
        Unit
    }

    override suspend fun insert(remoteKey: RemoteKey) = __db.withTransaction {
        // A row conflicting on a unique key is replaced, not rejected.
        __db.compileStatement("INSERT OR REPLACE INTO `keys` (`label`,`pageNumber`,`hasMore`) VALUES (?,?,?)").run {
            bindString(1, remoteKey.label)
            bindLong(2, remoteKey.pageNumber.toLong())
            bindLong(3, if (remoteKey.hasMore) 1L else 0L)
            executeInsert()
        }
        Unit
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
