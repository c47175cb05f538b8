/*
 * Implements UploadHistoryApi over the DiamondUpdateApi proxy from BaseApiRepository and forwards
 * each call one to one. Suspend methods finish when the server responds, and Single methods stay
 * lazy until subscribed. One shared instance lives in the companion object.
 */
package diamonds.service

import com.zenvozo.diamonds.api.data.models.PageRequest
import com.zenvozo.diamonds.api.data.models.QueueStatus
import com.zenvozo.diamonds.api.data.models.UploadHistory

import app.api2.BaseApiRepository
import app.config.BaseUrlProvider
import api.response.SingleResponse

import app.diamonds.repository.UploadHistoryApi

import io.reactivex.Single

import retrofit2.Retrofit

class DiamondUpdateService(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<DiamondUpdateApi>(retrofit, baseUrlProvider), UploadHistoryApi {
    /**
     * A getter that reads service from the base repository on every access.
     */
    private val api: DiamondUpdateApi get() = service

    override fun getServiceClass(): Class<DiamondUpdateApi> {
        return DiamondUpdateApi::class.java
    }

    /**
     * Clearing history is done by sending the PUT to UpdateMyListingsZenvozo.
     */
    override suspend fun clearHistory() {
        api.updateMyListings()
    }

    override suspend fun deleteUploads(diamondsIds: List<Int>) {
        // Removes uploads by their ids through the DeleteDiamond endpoint. An HTTP failure
        // surfaces as an exception from this suspend call.
        api.deleteDiamonds(diamondsIds)
    }

    override fun getUploadStatuses(): Single<SingleResponse<QueueStatus>> {
        return api.getUploadStatus()
    }

    override fun getUploadHistory(uploadHistoryRequest: PageRequest): Single<SingleResponse<UploadHistory>> {
        return api.uploadHistory(uploadHistoryRequest)
    }

    companion object {
        private var instance: DiamondUpdateService? = null

        @JvmStatic
        fun getOrCreate(
            retrofit: Retrofit,
            baseUrlProvider: BaseUrlProvider
        ): DiamondUpdateService? {
            // The first call wins: later callers get the same instance no matter which arguments
            // they pass.
            if (instance == null) {
                instance = DiamondUpdateService(retrofit, baseUrlProvider)
            }
            return instance
        }
    }
}
