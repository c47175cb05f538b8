/*
 * Passes a URL straight to AdsService.trackUrl, adding nothing.
 */
package ads2

import app.ads.AdsService

class TrackAdUrlAction(private val adsRepository: AdsService) {

    suspend fun track(url: String) {
        adsRepository.trackUrl(url)
    }
}
