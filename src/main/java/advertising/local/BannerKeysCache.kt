/*
 * Stores EpomEnvironment lists in a named file through DailyExpiryCache; getType gives Gson the
 * entry type, built from the list and Date.
 */
package advertising.local

import ads.EpomEnvironment
import android.content.Context
import cache.CacheEntry
import cache.DailyExpiryCache
import com.google.gson.reflect.TypeToken
import java.util.Date

class BannerKeysCache(context: Context, fileName: String) : DailyExpiryCache<List<EpomEnvironment>>(context, fileName) {
    override fun getType() = BannerKeysTypeToken().type

    private class BannerKeysTypeToken : TypeToken<CacheEntry<List<EpomEnvironment>, Date>>()
}
