package com.zenvozo.people.api.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.news.db.FeedbackDao
import app.news.db.RemoteKey
import app.news.db.RemoteKeyDao
import com.zenvozo.people.api.data.models.Feedback

@Database(
    entities = [
        Feedback::class,
        RemoteKey::class
    ],
    version = 1
)
abstract class PeopleDatabase : RoomDatabase() {

    abstract fun profileDao(): RemoteKeyDao
    abstract fun feedbackDao(): FeedbackDao

    companion object {
        @Volatile
        private var INSTANCE: PeopleDatabase? = null

        /**
         * Double-checked singleton: the volatile read skips the lock once built, and inside the
         * lock the instance is checked again before a database is built.
         */
        fun getDatabase(context: Context): PeopleDatabase = INSTANCE ?: synchronized(
            PeopleDatabase::class.java
        ) {
            if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    PeopleDatabase::class.java,
                    "feedback.db"
                ).fallbackToDestructiveMigration()
                    .build()
            INSTANCE!!
        }
    }

}
