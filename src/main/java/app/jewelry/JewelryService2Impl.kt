package app.jewelry

import api.response.ErrorResponse
import app.api2.BaseApiRepository
import app.config.BaseUrlProvider
import app.jewelry4.JewelryGroup
import io.reactivex.Flowable
import retrofit2.Retrofit

/**
 * Group add and remove on the jewelry back end. JewelryApi has no endpoint for a group of lots,
 * and nothing in the app adds or removes one, so both report that they are not served.
 */
class JewelryService2Impl private constructor(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseApiRepository<JewelryApi>(retrofit, baseUrlProvider), JewelryService2 {

    override fun getServiceClass(): Class<JewelryApi> = JewelryApi::class.java

    override fun addJewelry(jewelryGroup: JewelryGroup): Flowable<ErrorResponse> =
        Flowable.error(UnsupportedOperationException("The jewelry back end has no group of lots to add to"))

    override fun removeJewelry(jewelryGroup: JewelryGroup): Flowable<ErrorResponse> =
        Flowable.error(UnsupportedOperationException("The jewelry back end has no group of lots to remove from"))

    companion object {
        @JvmStatic
        fun newInstance(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) = JewelryService2Impl(retrofit, baseUrlProvider)
    }
}
