/*
 * Stores ObdevoEventsData in a DailyExpiryCache under a given key, and gives the base cache the
 * full generic type of its stored CacheEntry, which pairs that data with a Date.
 */
package app.data.history;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import cache.CacheEntry;
import cache.DailyExpiryCache;

import events.ObdevoEventsData;

import java.lang.reflect.Type;
import java.util.Date;

public class DateHistoryLoader extends DailyExpiryCache<ObdevoEventsData> {

    public DateHistoryLoader(Context context, String key) {
        super(context, key);
    }

    @Override
    public Type getType() {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, which erasure
        // would drop, so Gson can rebuild the nested CacheEntry type.
        return new TypeToken<CacheEntry<ObdevoEventsData, Date>>() {
        }.getType();
    }
}
