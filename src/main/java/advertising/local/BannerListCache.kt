/*
 * Caches a Banner list in a named file through LocalDateExpiryCache, giving Gson the entry type
 * and stamping each entry with the next day.
 */
package advertising.local

import ads.Banner
import android.content.Context
import cache.CacheEntry
import cache.LocalDateExpiryCache
import com.google.gson.reflect.TypeToken
import java.util.Date
import org.joda.time.LocalDate

class BannerListCache(context: Context, fileName: String) : LocalDateExpiryCache<List<Banner>>(context, fileName) {

    override fun getType() = BannerListTypeToken().type

    /**
     * Start of tomorrow in the default time zone, as a java.util.Date.
     */
    override fun createStamp() = LocalDate.now().plusDays(1).toDate()


    private class BannerListTypeToken : TypeToken<CacheEntry<List<Banner>, Date>>()
}
