/*
 * Holds the app's Room database over the channel and message tables, built once and reused so that
 * every caller of getDatabase shares one instance and reaches both DAOs through it.
 */
package com.zenvozo.chat.api.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import chat.cache.ChannelDao
import chat.cache.ChannelEntity
import chat.cache.MessageDao
import chat.cache.MessageEntity

@Database(entities = [ChannelEntity::class, MessageEntity::class], version = 1, exportSchema = false)
abstract class ChatDatabase : RoomDatabase() {

    abstract fun channelDao(): ChannelDao

    abstract fun messageDao(): MessageDao

    companion object {
        private lateinit var instance: ChatDatabase

        @Synchronized
        fun getDatabase(context: Context): ChatDatabase {
            // Synchronized, so two threads can't both find the instance unset and build two
            // databases; using the application context keeps the instance from holding the calling
            // activity.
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
