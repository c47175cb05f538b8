/*
 * Implements UserHashSource over Retrofit. getServiceClass names IntercomApi for
 * BaseRetrofitService, and fetchUserHash passes the call to its service unchanged. The companion
 * passes the constructor to TwoArgLazy, which takes a Retrofit and a BaseUrlProvider.
 */
package intercom.api

import api.response.SingleResponse
import app.util2.TwoArgLazy
import io.reactivex.Single
import app.api2.BaseRetrofitService
import retrofit2.Retrofit
import app.config.BaseUrlProvider

class IntercomClient(
        retrofit: Retrofit,
        baseUrlProvider: BaseUrlProvider
) : BaseRetrofitService<IntercomApi>(retrofit, baseUrlProvider), UserHashSource {

    override fun getServiceClass(): Class<IntercomApi> = IntercomApi::class.java

    override fun fetchUserHash(): Single<SingleResponse<String>> {
        return service.fetchUserHash()
    }

    companion object : TwoArgLazy<IntercomClient, Retrofit, BaseUrlProvider>(::IntercomClient)
}
