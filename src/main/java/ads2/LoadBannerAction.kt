/*
 * Wraps banner loading as a startup SingleTask by returning the banner service's Single unchanged.
 */
package ads2

import ads.Banner
import app.ads.BannerService
import app.core.startup.SingleTask
import io.reactivex.Single

class LoadBannerAction(
    private val bannerRepository: BannerService
) : SingleTask<List<Banner>> {

    override fun execute(): Single<List<Banner>> = bannerRepository.loadBanners()
}
