/*
 * Keeps one process-wide Room database for saved searches: getInstance builds it lazily on first
 * call, and later calls return the same object and its DAO.
 */
package com.zenvozo.diamonds.api.data.local;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import app.savedsearch.SavedSearchDao;

public abstract class SavedSearchesDatabase extends RoomDatabase {

    public static volatile SavedSearchesDatabase instance;

    public static SavedSearchesDatabase getInstance(final Context context) {
        // Double-checked locking: after the first build the outer test skips the lock, and the
        // inner test stops two racing threads from building twice.
        if (instance == null) {
            synchronized (SavedSearchesDatabase.class) {
                if (instance == null) {
                    // The application context is passed, so the singleton does not hold the
                    // caller's context; on a schema version change with no migration, the
                    // destructive fallback drops and recreates the tables, losing saved searches.
                    instance = (SavedSearchesDatabase) Room.databaseBuilder(
                            context.getApplicationContext(),
                            SavedSearchesDatabase.class,
                            "saved_search.db"
                    ).fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract SavedSearchDao savedSearchDao();
}
