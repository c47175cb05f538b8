package homepage

import ads.Banner
import app.ads.BannerService
import io.reactivex.Single
import app.api2.ServiceBase
import retrofit2.Retrofit

class HomePageRepository(retrofit: Retrofit) : ServiceBase<HomePageApi>(retrofit), BannerService {
    companion object {

    }

    override fun getServiceClass(): Class<HomePageApi> {
        return HomePageApi::class.java
    }

    /**
     * The absolute address goes past the configured base URL, so this one feed always comes from
     * the same host.
     */
    override fun loadBanners(): Single<List<Banner>> {
        return service.fetchPageItems("http://media.example/ads/MobileHomePage/home_page.json")
    }
}
