package com.zenvozo.chat.api.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import chat.cache.ChannelDao
import chat.cache.MessageDao

abstract class ChatDatabase : RoomDatabase() {

    abstract val channelDao: ChannelDao

    abstract val messageDao: MessageDao

    companion object {
        private lateinit var instance: ChatDatabase

        /**
         * Returns one shared instance per process, built from the application context so no
         * Activity is retained; schema changes drop the data instead of migrating it.
         */
        fun getDatabase(context: Context): ChatDatabase {
            instance = if (::instance.isInitialized) {
                instance
            } else {
                Room.databaseBuilder(
                    context.applicationContext,
                    ChatDatabase::class.java, "chat.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance
        }
    }
}
