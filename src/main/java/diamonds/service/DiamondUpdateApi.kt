/*
 * Declares Retrofit endpoints for listing updates and upload ingestion, split between the
 * diamondupdate and diamondupdateingest path prefixes. The suspend methods throw on HTTP failure,
 * while the Single ones deliver it as an error.
 */
package diamonds.service

import com.zenvozo.diamonds.api.data.models.PageRequest
import com.zenvozo.diamonds.api.data.models.QueueStatus
import com.zenvozo.diamonds.api.data.models.UploadHistory

import api.response.SingleResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface DiamondUpdateApi {
    /**
     * A PUT with no body and no result, so sending the request is the whole instruction.
     */
    @PUT("diamondupdate/api/UpdateMyListingsZenvozo")
    suspend fun updateMyListings()

    @GET("diamondupdateingest/api/uploadstatus")
    fun getUploadStatus(): Single<SingleResponse<QueueStatus>>

    @POST("diamondupdate/api/DeleteDiamond")
    suspend fun deleteDiamonds(@Body diamondsIds: List<Int>)

    @POST("diamondupdateingest/api/UploadHistory")
    fun uploadHistory(@Body uploadHistoryRequest: PageRequest): Single<SingleResponse<UploadHistory>>
}
