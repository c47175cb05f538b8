/*
 * Declares local storage on top of BannerService for the last interstitial time, banner keys and
 * the banner list, all suspending except saveBanners.
 */
package advertising.local

import ads.Banner
import ads.EpomEnvironment
import app.ads.BannerService
import java.util.Date

interface BannerLocalDataSource : BannerService {
    suspend fun getLastInterstitialDate(): Date

    suspend fun markInterstitialAdDisplayed()

    suspend fun getBannerKeys(): List<EpomEnvironment>

    suspend fun saveBannerKeys(bannerKeys: List<EpomEnvironment>)

    suspend fun hasBannerKeys(): Boolean

    fun saveBanners(banners: List<Banner>): Unit
}
