/*
 * Limits interstitial ads to one an hour: execute reads the stored last-interstitial date, returns
 * null within an hour of it, and otherwise records a new display and returns what LoadAdsAction
 * builds for the key.
 */
package ads2

import ads.AdInfo
import advertising.local.BannerLocalDataSource
import com.zenvozo.core.utils.DateFormatUtils
import java.util.Date

class LoadInterstitialAdAction(
    private val bannerLocalDataSource: BannerLocalDataSource,
    private val loadAdsAction: LoadAdsAction
) {

    companion object {}

    suspend fun execute(key: String): AdInfo? {
        val lastInterstitialDate = bannerLocalDataSource.getLastInterstitialDate()
        val now = Date()
        val hoursBetween = DateFormatUtils.hoursBetween(lastInterstitialDate, now)
        // For example, a gap of 0 whole hours returns null and leaves the stored date unchanged.
        if (hoursBetween < 1) {
            return null
        }
        bannerLocalDataSource.markInterstitialAdDisplayed()
        return loadAdsAction.buildParams(key)
    }
}
