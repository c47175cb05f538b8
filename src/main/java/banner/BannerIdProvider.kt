package banner

import ads.AdUnit

/**
 * Gives the ad network's placement id for one of the app's ad units.
 */
interface BannerIdProvider {
    suspend fun getBannerId(adUnit: AdUnit): String
}
