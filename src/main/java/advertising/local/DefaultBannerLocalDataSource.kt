/*
 * Implements the banner store with SharedPreferences for the last interstitial time and two file
 * caches, one for banner keys and one for the banner list. Every call builds a fresh cache object
 * over a fixed file name, so all calls share one file per kind. Detaching the context deletes the
 * keys file in the background.
 */
package advertising.local

import ads.Banner
import ads.EpomEnvironment
import android.content.Context
import android.content.SharedPreferences
import app.listeners2.ContextListener
import io.reactivex.Single
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DefaultBannerLocalDataSource(private val context: Context, private val sharedPreferences: SharedPreferences) :
    BannerLocalDataSource, ContextListener {
    override suspend fun getLastInterstitialDate(): Date {
        // With no stored value this is Date(0), the epoch.
        return Date(sharedPreferences.getLong("LAST_INTERSTITIAL_AD_DISPLAYED_DATE", 0))
    }

    /**
     * A null read, such as when no cache file exists, becomes an empty list.
     */
    override suspend fun getBannerKeys() = BannerKeysCache(context, "banners_keys").readFromFile() ?: emptyList()

    override fun loadBanners(): Single<List<Banner>> {
        // The file is read when the Single is subscribed, not when loadBanners is called.
        return Single.fromCallable {
            BannerListCache(context, "Banners").readFromFile() ?: emptyList()
        }
    }


    override suspend fun saveBannerKeys(bannerKeys: List<EpomEnvironment>) {
        BannerKeysCache(context, "banners_keys").put(bannerKeys)
    }

    override fun onContextAttached(context: Context) {

    }

    override suspend fun hasBannerKeys(): Boolean {
        // Keys count as present only when the cache does not need a refresh.
        return !BannerKeysCache(context, "banners_keys").needsRefresh()
    }

    suspend fun clearBannerKeys() {
        BannerKeysCache(context, "banners_keys").deleteCacheFile()
    }

    override fun saveBanners(bannersList: List<Banner>) {
        BannerListCache(context, "Banners").put(bannersList)
    }

    override fun onContextDetached(context: Context) {
        // Runs on the IO dispatcher without waiting, so the delete may finish after this method
        // returns.
        GlobalScope.launch(Dispatchers.IO) {
            clearBannerKeys()
        }
    }

    override suspend fun markInterstitialAdDisplayed() {
        sharedPreferences.edit().putLong("LAST_INTERSTITIAL_AD_DISPLAYED_DATE", Date().time).apply()
    }


}
