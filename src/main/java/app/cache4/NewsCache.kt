/*
 * A daily-expiring cache of a NewsFilter. It gives the base cache the Gson type it needs to
 * rebuild its stored entries.
 */
package app.cache4

import android.content.Context
import cache.CacheEntry
import cache.DailyExpiryCache
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date
import app.news.model.NewsFilter

class NewsCache(context: Context, fileName: String) : DailyExpiryCache<NewsFilter>(context, fileName) {

    /**
     * The anonymous TypeToken subclass keeps the generic arguments, so entries deserialize as
     * NewsFilter keyed with a Date.
     */
    override fun getType(): Type {
        return object : TypeToken<CacheEntry<NewsFilter, Date>>() {}.type
    }
}
