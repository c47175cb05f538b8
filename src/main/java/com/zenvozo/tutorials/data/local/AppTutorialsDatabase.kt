/*
 * A Room database with a single entity table in "tutorials.db", exposed through one DAO and built
 * lazily as a process-wide singleton.
 */
package com.zenvozo.tutorials.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.tutorials.AppTutorialEntity
import app.tutorials.AppTutorialDao

@Database(
    entities = [AppTutorialEntity::class],
    version = 1
)
abstract class AppTutorialsDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this accessor.
     */
    abstract val appTutorialDao: AppTutorialDao

    companion object {
        private var INSTANCE: AppTutorialsDatabase? = null

        /**
         * Synchronized so concurrent first calls build one instance; the application context keeps
         * no activity alive, and a schema version change without a migration drops and recreates
         * the tables, losing stored tutorials.
         */
        @Synchronized
        fun getDatabase(context: Context): AppTutorialsDatabase {
            return INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                AppTutorialsDatabase::class.java,
                "tutorials.db"
            )
                .fallbackToDestructiveMigration()
                .build()
                .also { INSTANCE = it }
        }
    }
}
