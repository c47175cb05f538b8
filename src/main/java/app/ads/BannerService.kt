/*
 * Declares a single-emission source of the banner list.
 */
package app.ads

import ads.Banner
import io.reactivex.Single

interface BannerService {

    fun loadBanners(): Single<List<Banner>>

}
