/*
 * Declares one suspend Retrofit call that posts a search request to the parcel search endpoint and
 * returns the wrapped parcel results.
 */
package diamonds.service

import com.zenvozo.diamonds.api.data.models.ParcelSearchResult
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest

import api.response.SingleResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ParcelApi {
    @POST("api/Parcel/search")
    suspend fun searchParcels(@Body parcelSearchRequest: DiamondSearchRequest): SingleResponse<ParcelSearchResult>
}
