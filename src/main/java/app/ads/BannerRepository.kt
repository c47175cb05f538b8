/*
 * Serves banners cache-first: stored banners are emitted directly and refreshed in the background,
 * while an empty store waits for a remote load that is saved before emitting.
 */
package app.ads

import ads.Banner
import advertising.local.BannerLocalDataSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BannerRepository(
    private val bannerLocalStore: BannerLocalDataSource,
    private val bannerService: BannerService
) : BannerService {
    override fun loadBanners(): Single<List<Banner>> {

        return bannerLocalStore.loadBanners()
            .flatMap {
                if (it.isEmpty()) fetchRemoteBanners()
                else
                    Single.fromCallable { it }.doOnSuccess {
                        refreshBanners()
                    }
            }
    }

    private fun fetchRemoteBanners(): Single<List<Banner>> =
        bannerService.loadBanners()
            .map {
                bannerLocalStore.saveBanners(it)
                it
            }


    private fun refreshBanners() {
        // The empty error handler swallows failures, so a failed refresh leaves stored banners as
        // they were.
        fetchRemoteBanners().observeOn(Schedulers.io()).subscribe({ }, { })
    }
}
