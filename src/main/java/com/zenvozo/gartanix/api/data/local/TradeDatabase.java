/*
 * Declares the three DAO accessors that TradeDatabase_Impl implements, and keeps one lazily built
 * database in the static instance field.
 */
package com.zenvozo.gartanix.api.data.local;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import dornerex.db.DorneRexDao;
import dornerex.db.OfferDao;
import dornerex.db.SavedItemDao;

/**
 * Room database holding offers, negotiations and buyer groups in the file gartanix.db.
 */
public abstract class TradeDatabase extends RoomDatabase {

    public static TradeDatabase instance;

    public static TradeDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the cached database holds no shorter-lived
            // context; later calls ignore their context and return the same instance.
            instance = Room.databaseBuilder(
                    context.getApplicationContext(), TradeDatabase.class, "gartanix.db"
            ).build();
        }
        return instance;
    }

    public abstract OfferDao getOfferDao();

    public abstract SavedItemDao getNegotiationDao();

    public abstract DorneRexDao getDorneRexDao();

}
