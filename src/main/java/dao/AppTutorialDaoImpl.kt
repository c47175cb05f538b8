/*
 * Reads and writes the tutorial table with raw SQL statements on the given RoomDatabase. clear and
 * insert each run inside runInTransaction, and getAll maps every row of a query back into an
 * AppTutorialEntity. Booleans are stored as 1 or 0, carousel and url may be SQL NULL, and
 * descriptions passes through the shared Gson in both directions.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.tutorials.AppTutorialDao
import app.tutorials.AppTutorialEntity
import com.google.gson.reflect.TypeToken
import json.GsonProvider

/**
 * AppTutorialDao over AppTutorialsDatabase, as Room's annotation processor would write it (this
 * build runs none). The descriptions list is stored as its JSON text.
 */
class AppTutorialDaoImpl(private val __db: RoomDatabase) : AppTutorialDao {

    override fun clear() {
        __db.runInTransaction {
            __db.compileStatement("DELETE FROM tutorial").executeUpdateDelete()
        }
    }

    override fun getAll(): List<AppTutorialEntity> {
        // A TypeToken keeps the List<String> element type that Gson needs, which a plain class
        // literal would lose to erasure.
        val listType = object : TypeToken<List<String>>() {}.type
        // Rows come back sorted by the stored text of publishDate, and use closes the cursor even
        // if mapping throws.
        return __db.query(SimpleSQLiteQuery("SELECT * FROM tutorial ORDER BY publishDate")).use { cursor ->
            val rows = ArrayList<AppTutorialEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // The nullable columns are checked with isNull first, since getInt or getString on
                // a NULL would not give back a Kotlin null for carousel.
                val carousel = cursor.getColumnIndexOrThrow("carousel")
                val url = cursor.getColumnIndexOrThrow("url")
                rows += AppTutorialEntity(
                    available = cursor.getInt(cursor.getColumnIndexOrThrow("available")) != 0,
                    carousel = if (cursor.isNull(carousel)) null else cursor.getInt(carousel),
                    descriptions = GsonProvider.provideGson().fromJson(
                        cursor.getString(cursor.getColumnIndexOrThrow("descriptions")), listType
                    ),
                    minVersion = cursor.getString(cursor.getColumnIndexOrThrow("minVersion")),
                    publishDate = cursor.getString(cursor.getColumnIndexOrThrow("publishDate")),
                    tutorialTitle = cursor.getString(cursor.getColumnIndexOrThrow("tutorialTitle")),
                    url = if (cursor.isNull(url)) null else cursor.getString(url),
                    isViewed = cursor.getInt(cursor.getColumnIndexOrThrow("isViewed")) != 0
                )
            }
            rows
        }
    }

    override fun insert(appTutorial: AppTutorialEntity) {
        __db.runInTransaction {
            // The columns are listed in the same order as the bind indexes 1 to 8 below.
            __db.compileStatement(
                "INSERT INTO `tutorial` (`available`,`carousel`,`descriptions`,`minVersion`,`publishDate`,`tutorialTitle`,`url`,`isViewed`) VALUES (?,?,?,?,?,?,?,?)"
            ).run {
                bindLong(1, if (appTutorial.available) 1L else 0L)
                // A null carousel or url is bound as SQL NULL.
                appTutorial.carousel?.let { bindLong(2, it.toLong()) } ?: bindNull(2)
                bindString(3, GsonProvider.provideGson().toJson(appTutorial.descriptions))
                bindString(4, appTutorial.minVersion)
                bindString(5, appTutorial.publishDate)
                bindString(6, appTutorial.tutorialTitle)
                appTutorial.url?.let { bindString(7, it) } ?: bindNull(7)
                bindLong(8, if (appTutorial.isViewed) 1L else 0L)
                executeInsert()
            }
        }
    }

    companion object {
        /**
         * Returns an empty list because no type converters are registered; descriptions is
         * converted inline here instead.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
