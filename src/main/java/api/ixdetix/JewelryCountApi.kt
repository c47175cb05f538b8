/*
 * Declares the single suspend endpoint for a seller's jewelry count, whose path starts with
 * jewelry/ rather than api/.
 */
package api.ixdetix

import api.response.SingleResponse
import com.zenvozo.people.api.data.models.AccountListingJewelryResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface JewelryCountApi {
    @GET("jewelry/api/JewelryV2/SellerInfo/{accountId}/JewelryCount")
    suspend fun getJewelryCount(
        @Path("accountId") accountId: String?
    ): SingleResponse<AccountListingJewelryResponse>
}
