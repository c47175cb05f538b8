/*
 * Defines a Room database storing Contact rows and exposing them through contactDao, with one
 * shared instance built lazily under a lock, so callers obtain it via getDatabase before querying.
 */
package com.zenvozo.contacts.api.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.contact.Contact
import app.contacts3.ContactDao

@Database(entities = [Contact::class], version = 1)
abstract class ContactsDatabase : RoomDatabase() {

    companion object {

        /**
         * Stays null until the first getDatabase call, then is reused by every later call.
         */
        private var instance: ContactsDatabase? = null

        /**
         * Returns the shared database instance, creating it on first use.
         */
        fun getDatabase(context: Context): ContactsDatabase {
            synchronized(this) {
                if (instance == null) {
                    // Using the application context keeps the database from holding a
                    // shorter-lived context.
                    instance = Room.databaseBuilder(context.applicationContext, ContactsDatabase::class.java, "ZenvoZoContacts.db")
                        .build()
                }
            }

            return instance!!
        }
    }
    /**
     * Room generates this accessor's implementation.
     */
    abstract val contactDao: ContactDao
}
