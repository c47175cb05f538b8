/*
 * Implements JewelryCountRepository on BaseApiRepository by forwarding the account id to
 * JewelryCountApi. It exposes a TwoArgLazy companion built from the constructor reference.
 */
package api.ixdetix

import api.response.SingleResponse
import app.config.BaseUrlProvider
import com.zenvozo.people.api.data.models.AccountListingJewelryResponse
import app.api2.BaseApiRepository
import retrofit2.Retrofit
import app.util2.TwoArgLazy

class JewelryCountClient(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<JewelryCountApi>(retrofit, baseUrlProvider), JewelryCountRepository {

    override fun getServiceClass(): Class<JewelryCountApi> = JewelryCountApi::class.java

    /**
     * A null accountId is forwarded as is, and Retrofit rejects a null path value with an
     * IllegalArgumentException.
     */
    override suspend fun getJewelryCount(accountId: String?): SingleResponse<AccountListingJewelryResponse> {
        return service.getJewelryCount(accountId)
    }

    companion object : TwoArgLazy<JewelryCountClient, Retrofit, BaseUrlProvider>(::JewelryCountClient)
}
