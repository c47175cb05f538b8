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
     * The home page's banner feed, on the media host the Retrofit it is given is built on (the
     * app's media-URL setting, ServiceModule.provideRemoteDataSource).
     */
    override fun loadBanners(): Single<List<Banner>> {
        return service.fetchPageItems("ads/MobileHomePage/home_page.json")
    }
}
